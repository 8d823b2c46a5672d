package lorviDex.control2;

import lorviDex.app.App;
import lorviDex.model.ChannelModel;
import lorviDex.screen.Navigator;

/**
 * Takes the key presses of the mixer view's strips: a strip reports the index of its channel,
 * which becomes the selected channel.
 */
public final class LevelBar implements PanelContext {
	private final ChannelModel model;

	public LevelBar(final App app, final ChannelModel model, final Navigator navigator) {
		this.model = model;
	}

	@Override
	public void handleKey(final int key) {
		if (key >= 0) {
			model.getSelectedChannel().setValue(key, this);
		}
	}
}
