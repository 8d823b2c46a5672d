package lorviDex.control2;

import lorviDex.app.App;
import lorviDex.effects7.EffectPage;
import lorviDex.model.ChannelModel;
import lorviDex.screen.Navigator;

/**
 * Takes the key presses of the mixer view's strips: a strip reports the index of its channel,
 * which becomes the selected channel, and the channel's overview page (8) opens on it.
 */
public final class LevelBar implements PanelContext {
	private final ChannelModel model;
	private final Navigator navigator;

	public LevelBar(final App app, final ChannelModel model, final Navigator navigator) {
		this.model = model;
		this.navigator = navigator;
	}

	@Override
	public void handleKey(final int key) {
		if (key >= 0) {
			model.getSelectedChannel().setValue(key, this);
			EffectPage page = navigator.findActivity(8);
			page.setSelectedIndex(key);
			navigator.navigateTo(page);
		}
	}
}
