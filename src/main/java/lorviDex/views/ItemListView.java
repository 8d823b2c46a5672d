package lorviDex.views;

import lorviDex.bars.OverviewStrip;
import lorviDex.channel2.Channel;
import lorviDex.navigation.NavigationException;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Frame of a channel page: the overview strip at the left edge and the page's own content beside
 * it. A strip handed on by the page shown before is taken over, so the overview keeps its state
 * from page to page.
 */
public abstract class ItemListView extends WidgetContainer {
	public final OverviewStrip strip;

	public ItemListView(final Navigator stage, final OverviewStrip strip) {
		super(stage);
		this.strip = strip != null ? strip : new OverviewStrip(stage);
		addChild(this.strip);
	}

	/**
	 * Updates the overview for the channel. Throws when the update left the page, and then
	 * nothing else may be bound or shown.
	 */
	public void bind(final Channel channel, final ProcessContext<?> context) throws NavigationException {
		strip.update(channel, context);
	}

	/**
	 * Places the page's content in the room right of the strip.
	 */
	protected abstract void layoutContent(float x, float y, float width, float height);

	@Override
	protected void layout() {
		final float stripWidth = strip.measure().x;
		strip.setBounds(left, top, stripWidth, height);
		final float x = left + stripWidth + Dimens.gap;
		layoutContent(x, top, left + width - x, height);
	}

	@Override
	public void release() {
		synchronized (children) {
			for (final Widget child : children) {
				child.release();
			}
		}
	}
}
