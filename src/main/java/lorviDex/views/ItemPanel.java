package lorviDex.views;

import lorviDex.bars.OverviewStrip;
import lorviDex.channel2.Channel;
import lorviDex.navigation.NavigationException;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;

/**
 * Frame of a channel page that shows one content view. Resizing folds the content so its main
 * graphic gets the room.
 */
public final class ItemPanel extends ItemListView {
	public final ItemView content;
	private boolean collapsed;

	public ItemPanel(final Navigator stage, final ItemView content, final OverviewStrip strip) {
		super(stage, strip);
		this.content = content;
		addChild(content);
	}

	@Override
	public void bind(final Channel channel, final ProcessContext<?> context) throws NavigationException {
		super.bind(channel, context);
		content.bind(channel, context);
		content.setCollapsed(collapsed);
	}

	/**
	 * Folds the content, or unfolds it when it is folded.
	 */
	public void resize() {
		setActive(!collapsed);
	}

	public void setActive(final boolean collapsed) {
		this.collapsed = collapsed;
		content.setCollapsed(collapsed);
		if (width > 0) {
			layout();
		}
	}

	@Override
	protected void layoutContent(final float x, final float y, final float width, final float height) {
		content.setBounds(x, y, width, height);
	}
}
