/*
 * Builds a waveform control strip. A row of scale ticks, markers with a level knob, the channel
 * views, the waveform selector and an optional destination panel sits beneath a name label. Nested
 * classes give each channel a knob and an optional overlay, and give the destination a scrolling
 * list whose items `RebuildAction` replaces. `channels` must be assigned before `buildLayout`. The
 * `enabled` flags are read only while the layout is built.
 */
package lorviDex.waveform;

import lorviDex.chooser.ModelPreview;
import lorviDex.control2.BaseControl;
import lorviDex.decor.Background;
import lorviDex.knob2.ArcKnob;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.Chain;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.LabeledLayout;
import lorviDex.layout2.PairLayout;
import lorviDex.layout2.PaddedLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.meter2.ScaleTicks;
import lorviDex.scroll.ScrollerBase;
import lorviDex.scroll.VerticalScroller;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

public final class WaveformPanel extends WidgetContainer {
	private final TextLabel nameLabel;
	public final BaseControl markers = new BaseControl(stage);
	public final ArcKnob levelMeter = new ArcKnob(stage);
	public final ScaleTicks scroller;
	public final ListSelector waveform = new ListSelector(stage, "Waveform");

	public final DestinationPanel destination = new DestinationPanel(stage);
	/**
	 * Read by `buildLayout`, which iterates it, so it must be set first.
	 */
	public ChannelView[] channels;

	private final TextLabel waveformLabel = new TextLabel(stage, "Waveform");
	private final Background margin1 = new Background(stage);
	private final Background margin2 = new Background(stage);
	private final Background topMargin = new Background(stage);

	public WaveformPanel(Navigator container, String title){
		super(container);
		this.nameLabel = new TextLabel(container, title);
		this.scroller = new ScaleTicks(container, container.app.getSession().context);

		addChild(topMargin);
		addChild(margin2);
		addChild(margin1);
		addChild(nameLabel);
		addChild(waveformLabel);
		addChild(waveform);
		addChild(markers);
		addChild(destination);
		addChild(scroller);
		addChild(levelMeter);
	}

	@Override
	public final Child buildLayout(){
		BoxLayout bar5 = new RowLayout(0, Dimens.unit);
		// Horizontal padding is removed so the ticks sit flush in the row.
		bar5.addChild(new PaddedLayout(scroller).setHorizontalPadding(0).build());
		{
			BoxLayout bar3 = new ColumnLayout(0, Dimens.unit);
			bar3.addChild(markers);
			bar3.addChild(levelMeter);
			bar5.addChild(bar3.build());
		}
		bar5.addChild(new ModelPreview(stage, Dimens.unit * 2));
		{
			BoxLayout bar = new RowLayout(0, Dimens.unit);
			for (ChannelView des : channels) {
				bar.addChild(des);
			}
			// The channel row is padded and paired with `margin2` behind it.
			bar5.addChild(new PairLayout(new PaddedLayout(bar.build()).build(), margin2));
		}
		bar5.addChild(new ModelPreview(stage, Dimens.unit * 2));
		{
			LabeledLayout bar = new LabeledLayout(waveformLabel, margin1, waveform);
			bar5.addChild(bar.build());
		}

		// Checked at build time, so enabling the destination later needs a new layout.
		if(destination.enabled) bar5.addChild(destination);

		bar5.build();
		// Fixed height of 3.3 × `Dimens.tall`, e.g. 132 when tall is 40.
		bar5.setHeight(Dimens.tall * 3.3f);

		LabeledLayout bar6 = new LabeledLayout(nameLabel, topMargin, bar5);
		return bar6.build();
	}

	public static final class ChildrenLayout extends WidgetContainer {
		/**
		 * Package-private so `RebuildAction` can replace its items.
		 */
		final ScrollerBase children = new VerticalScroller(stage);

		public ChildrenLayout(Navigator container){
			super(container);
			addChild(children);
		}

		@Override
		public final void layout(){
			Chain chain = new Chain(0);
			for (Widget k : children.children) {
				chain.add(k);
			}
			// The chain gets a 10000-high area so its height is not clipped, and the scroller then
			// gets the real bounds and scrolls any overflow.
			chain.build().setBounds(left, top, width, 10000);

			children.setBounds(left, top, width, height);
		}
	}

	public static final class ChannelView extends WidgetContainer {
		public final ArcKnob background = new ArcKnob(stage);
		public final BaseControl overlay = new BaseControl(stage);

		public ChannelView(Navigator container){
			super(container);
			addChild(background);
			addChild(overlay);
		}

		@Override
		public final Child buildLayout(){
			BoxLayout bar2 = new ColumnLayout(0, Dimens.unit);
			bar2.addChild(background);
			// The overlay is included only if it is enabled when the layout is built.
			if(overlay.enabled) bar2.addChild(overlay);
			return bar2.build();
		}
	}

	public static final class DestinationPanel extends WidgetContainer {
		public final ChildrenLayout childLayout = new ChildrenLayout(stage);

		private final TextLabel label = new TextLabel(stage, "Destination");
		private final Background spacer = new Background(stage);

		public DestinationPanel(Navigator container){
			super(container);
			addChild(spacer);
			addChild(childLayout);
			addChild(label);
		}

		@Override
		public final Child buildLayout(){
			// Fixed at 4.2 × `Dimens.wide` wide and 4.2 × `Dimens.tall` high, whatever the space
			// offered.
			childLayout.setWidth(Dimens.wide * 4.2f);
			childLayout.setHeight(Dimens.tall * 4.2f);
			return new LabeledLayout(label, spacer, childLayout).build();
		}
	}
}
