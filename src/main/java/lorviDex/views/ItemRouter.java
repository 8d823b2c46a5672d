package lorviDex.views;

import lorviDex.analyzer.SignalTapList;
import lorviDex.channel2.Channel;
import lorviDex.copy.ViewFactory;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.mixer5.PanelListener;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.touch.ClickHandler;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;
import lorviDex.widget.Scrollable;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * The tiles of the overview page, one per section of the channel: config, gate, PEQ, dynamics,
 * sends and main. A click on a tile opens that section's page.
 */
public final class ItemRouter extends WidgetContainer {
	public final Tab tab1;
	public final Tab tab2;
	public final Tab tab3;
	public final Tab tab4;
	public final Tab tab5;
	public final Tab tab6;

	public ItemRouter(final Navigator stage, final Scrollable target) {
		super(stage);
		final ViewFactory factory = stage.app.viewFactory;
		final SignalTapList sends = new SignalTapList(stage, 8, null);
		sends.autoCount = false;
		tab1 = new Tab(stage, target, 0, "Config", factory.createHeader(stage));
		tab2 = new Tab(stage, target, 1, "Gate", (Widget) factory.createEditor(stage, 1));
		tab3 = new Tab(stage, target, 2, "PEQ", (Widget) ViewFactory.createSimpleEditor(stage, 1));
		tab4 = new Tab(stage, target, 3, "Dynamics", (Widget) factory.createMixEditor(stage, 1));
		tab5 = new Tab(stage, target, 4, "Sends", sends);
		tab6 = new Tab(stage, target, 5, "Main", factory.createMain(stage));
		addChild(tab1);
		addChild(tab2);
		addChild(tab3);
		addChild(tab4);
		addChild(tab5);
		addChild(tab6);
	}

	/**
	 * Three tiles per row, two rows.
	 */
	@Override
	public Child buildLayout() {
		final BoxLayout rows = new ColumnLayout(2, Dimens.gap);
		rows.crossMode = 1;
		final BoxLayout top = new RowLayout(2, Dimens.gap);
		top.crossMode = 1;
		top.addChild(tab1);
		top.addChild(tab2);
		top.addChild(tab3);
		final BoxLayout bottom = new RowLayout(2, Dimens.gap);
		bottom.crossMode = 1;
		bottom.addChild(tab4);
		bottom.addChild(tab5);
		bottom.addChild(tab6);
		rows.addChild(top.build());
		rows.addChild(bottom.build());
		return rows.build();
	}

	@Override
	public void release() {
		for (final Widget tab : children) {
			tab.release();
		}
	}

	/**
	 * One tile: a title above the section's view. The view's clicks open the section's page, and
	 * so does a click on the tile where its view takes no press.
	 */
	public static final class Tab extends ItemView implements Callback {
		private final Scrollable target;
		private final int index;
		private final TextLabel title;
		private final Widget content;
		private final ClickHandler touch = new ClickHandler(this, this, null);

		Tab(final Navigator stage, final Scrollable target, final int index, final String title,
		    final Widget content) {
			super(stage);
			this.target = target;
			this.index = index;
			this.title = new TextLabel(stage, title);
			this.content = content;
			addChild(this.title);
			if (content instanceof ItemView) {
				((ItemView) content).setCallback(this);
			} else if (content instanceof PanelListener) {
				((PanelListener) content).setListener(this);
			}
			if (content != null) {
				addChild(content);
			}
		}

		@Override
		public void bind(final Channel channel, final ProcessContext<?> context) {
			if (content instanceof ItemView) {
				((ItemView) content).bind(channel, context);
			} else if (content instanceof PanelListener) {
				((PanelListener) content).onBind(channel, context);
			} else if (content instanceof SignalTapList) {
				((SignalTapList) content).bindSignals(context, channel,
				    channel.hasMixes() ? channel.mix.getSends(context) : null, 0);
			}
		}

		@Override
		public void onClick(final int id) {
			target.selectTab(index, 0);
		}

		@Override
		public boolean onTouchDown(final int screenX, final int screenY, final int pointer,
		    final int button) {
			return super.onTouchDown(screenX, screenY, pointer, button)
			    || trackTouchDown(screenX, screenY, pointer, button);
		}

		@Override
		public boolean onTouchDragged(final int screenX, final int screenY, final int pointer) {
			return super.onTouchDragged(screenX, screenY, pointer)
			    | trackTouchDragged(screenX, screenY, pointer);
		}

		@Override
		public boolean onTouchUp(final int screenX, final int screenY, final int pointer,
		    final int button) {
			return super.onTouchUp(screenX, screenY, pointer, button)
			    | trackTouchUp(screenX, screenY, pointer, button);
		}

		@Override
		public boolean touchDown(final float x, final float y, final int button) {
			touch.startPress();
			return true;
		}

		@Override
		public void touchDragged(final float x, final float y) {
			touch.hitTest(x, y);
		}

		@Override
		public void touchUp(final float x, final float y, final int button) {
			touch.release();
		}

		@Override
		public void cancelTouch() {
			super.cancelTouch();
			touch.reset();
		}

		@Override
		public void release() {
			if (content != null) {
				content.release();
			}
		}

		@Override
		public Child buildLayout() {
			return new NodeLayout(title, null, content).build();
		}
	}
}
