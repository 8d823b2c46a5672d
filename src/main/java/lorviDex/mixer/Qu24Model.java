package lorviDex.mixer;

import lorviDex.layout.QuLayout;
import lorviDex.model.ChannelRegistry;
import lorviDex.net.Source;

public final class Qu24Model extends QuModel {
	public Qu24Model(Source source) {
		super(source);
	}

	@Override
	protected final ChannelRegistry createLayout() {
		return new QuLayout(24);
	}
}
