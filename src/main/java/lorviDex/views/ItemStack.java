package lorviDex.views;

import lorviDex.channel2.Channel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Sections of a channel page shown one above the other, each bound to the page's channel.
 */
public final class ItemStack extends ItemView {

	/**
	 * Null sections are left out.
	 */
	public ItemStack(final Navigator stage, final ItemView... sections) {
		super(stage);
		for (final ItemView section : sections) {
			if (section != null) {
				addChild(section);
			}
		}
	}

	@Override
	public void bind(final Channel channel, final ProcessContext<?> context) {
		for (final Widget section : children) {
			((ItemView) section).bind(channel, context);
		}
	}

	@Override
	public void setCollapsed(final boolean collapsed) {
		for (final Widget section : children) {
			((ItemView) section).setCollapsed(collapsed);
		}
	}

	@Override
	public void setCallback(final Callback callback) {
		for (final Widget section : children) {
			((ItemView) section).setCallback(callback);
		}
	}

	@Override
	public void release() {
		for (final Widget section : children) {
			section.release();
		}
	}

	@Override
	public Child buildLayout() {
		final BoxLayout column = new ColumnLayout(0, Dimens.gap);
		column.crossMode = 1;
		for (final Widget section : children) {
			if (section.enabled) {
				column.addChild(section);
			}
		}
		return column.build();
	}
}
