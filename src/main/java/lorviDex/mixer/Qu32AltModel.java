package lorviDex.mixer;

import lorviDex.net.Source;

/**
 * The Qu32's alternative model, with the Qu32's channels.
 */
public final class Qu32AltModel extends Qu32Model {
	public Qu32AltModel(Source source) {
		super(source);
	}
}
