package lorviDex.meters;

import lorviDex.channel2.Channel;
import lorviDex.layout2.RowLayout;
import lorviDex.meter2.SegmentMeter;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterSet;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

/**
 * Meter strips of one channel.
 */
public final class MeterStrip {
	private MeterStrip() {
	}

	/**
	 * The small meter bridge beside a fader: the channel's two level meters side by side, on the
	 * default scale.
	 */
	public static final class Compact extends WidgetContainer {
		private final SegmentMeter primary;
		private final SegmentMeter secondary;

		public Compact(Navigator navigator) {
			super(navigator);
			primary = new SegmentMeter(navigator, ParameterSet.DEFAULT_MAPPING);
			secondary = new SegmentMeter(navigator, ParameterSet.DEFAULT_MAPPING);
			addChild(primary);
			addChild(secondary);
		}

		/**
		 * Shows the channel's meters as its owner picks them; a channel without a second meter
		 * leaves that column disabled.
		 */
		public void apply(Channel channel, ProcessContext<?> context) {
			primary.setSource(channel.getInputSends());
			secondary.setSource(channel.getOutputSends());
		}

		@Override
		public Child buildLayout() {
			RowLayout row = new RowLayout(0, Dimens.stroke);
			row.addChild(primary);
			row.addChild(secondary);
			return row.build();
		}
	}
}
