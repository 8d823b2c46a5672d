package lorviDex.control;

import lorviDex.chooser.OptionChooser;
import lorviDex.control2.BaseControl;
import lorviDex.screen.Navigator;

/**
 * Arrow button that steps to the previous (direction -1) or next (1) band. A click reports the
 * direction as its index.
 */
public final class CutControl extends BaseControl {
	public CutControl(final Navigator navigator, final int direction, final OptionChooser arrow) {
		super(navigator, "", theme.buttonColors.first, arrow);
		index = direction;
		toggleable = false;
	}
}
