package lorviDex.chooser;

import lorviDex.control2.ControlFactory;
import lorviDex.label.TextLabel;
import lorviDex.screen.Navigator;

/**
 * Makes the arrow label of a step button: side 0 points back, any other side forward.
 */
public final class OptionChooser implements ControlFactory {
	private final int side;

	public OptionChooser(final Navigator navigator, final int side) {
		this.side = side;
	}

	@Override
	public TextLabel create(final Navigator screen, final String title) {
		return new TextLabel(screen, side == 0 ? "<" : ">", 1);
	}
}
