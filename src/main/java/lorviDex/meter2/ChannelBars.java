package lorviDex.meter2;

import lorviDex.annotation.LabelText;
import lorviDex.ui.Dimens;
import lorviDex.control3.ControlBase;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.node.Child;
import lorviDex.process.ProcessContext;
import lorviDex.property2.PeakFloatValue;
import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

// Pair of level meters with a header and a label

public class ChannelBars extends WidgetContainer {
	private final ControlBase
	header = new ControlBase(stage);
	protected final
	ScaleTicks meters[] = new ScaleTicks[2];
	private final TextLabel label;
	public ChannelBars(final Navigator screen,
			final ProcessContext root, final @LabelText String name) {
		super(screen);
		addChild(header);
		int i;
		// Always exactly two meters, so setSignal accepts only index 0 or 1.
		for (i = 0; i < 2; i ++) {
			meters[i] = new ScaleTicks(screen, root);
			addChild(meters[i]);
		}
		label = new TextLabel(screen, name);
		addChild(label);
	}
	public final void setSignal(final int i, final PeakFloatValue signal) {
		// Any other index throws ArrayIndexOutOfBoundsException.
		meters[i].setSignal(signal);
	}
	@Override
	public final Child buildLayout() {
		final BoxLayout l = new RowLayout(0, Dimens.gapLarge);
		for (final ScaleTicks meter : meters) {l.addChild(meter);}
		l.build();
		l.setSpacing(Dimens.padding * 2);
		// Meters sit in a row spaced by gapLarge, padded by twice the padding, and are combined
		// with the label and header by NodeLayout.
		return new NodeLayout(label, header, l).build();
	}
}
