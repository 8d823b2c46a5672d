package lorviDex.picker;

import lorviDex.delay2.DelayControl;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;

/**
 * Picks how long the analyser spectrum shown behind an equalizer holds its peaks.
 */
public final class SourcePicker extends ListSelector {
	public SourcePicker(final Navigator navigator) {
		super(navigator, "RTA");
	}

	/**
	 * A console without an analyser disables the picker.
	 */
	@SuppressWarnings("unchecked")
	public void setSource(final DelayControl analyser) {
		if (analyser == null || analyser.delay == null) {
			setEnabled(false);
			return;
		}
		bindOptions(analyser.delay, DelayControl.getOptions());
		setEnabled(true);
	}
}
