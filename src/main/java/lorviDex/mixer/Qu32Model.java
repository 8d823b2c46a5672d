package lorviDex.mixer;

import lorviDex.layout.QuLayout;
import lorviDex.model.ChannelRegistry;
import lorviDex.net.Source;

public class Qu32Model extends QuModel {
	public Qu32Model(Source source) {
		super(source);
	}

	@Override
	protected final ChannelRegistry createLayout() {
		return new QuLayout(32);
	}
}
