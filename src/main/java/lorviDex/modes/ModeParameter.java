/*
 * Chooses the alternate range for modes 4 and 5 and the standard range for any other mode; the
 * base constructor runs this once with the current mode.
 */
package lorviDex.modes;

import lorviDex.property.Property;
import lorviDex.rangeset.RangeSet;

public final class ModeParameter
extends SwitchableParameter {
	public ModeParameter(final RangeSet source, final Property<Integer> mode) {
		super(source, mode);
	}

	@Override
	public final void dataChanged(final Integer data, final Object origin) {
		final int mode = data.intValue();
		
		if (mode == 4 || mode == 5) {
			setDelegate(source.alternateRange);
		}
		else	setDelegate(source.standardRange);
	}
}
