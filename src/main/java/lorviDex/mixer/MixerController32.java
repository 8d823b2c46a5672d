/*
 * Same controller, but its routing state buffer is sized 32 instead of the base 16.
 */
package lorviDex.mixer;

import lorviDex.net.Source;
import lorviDex.routing2.SourceOptions;

public final class MixerController32 extends MixerController {

	public MixerController32(Source session) {
		super(session);
	}

	@Override
	protected final SourceOptions createStateBuffer() {
		return new SourceOptions(32);
	}
}
