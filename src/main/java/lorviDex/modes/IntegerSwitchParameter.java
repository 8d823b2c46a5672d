/*
 * Ratio range that forwards its label, default, conversion and formatting calls to one of three
 * ratio ranges in a RangeSet, picked by an integer mode property it listens to. Modes 4 and 5 each
 * have their own range and any other value uses the standard ratios. Each switch also copies the
 * target's step, table and choices into the inherited fields, so code reading those fields sees
 * the active mode.
 */
package lorviDex.modes;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.RatioRange;
import lorviDex.rangeset.RangeSet;

public final class IntegerSwitchParameter
extends RatioRange
implements ChangeListener<Integer> {
	protected 		ParameterRange	delegate;
	protected final RangeSet		modes;
	
	public IntegerSwitchParameter(final RangeSet modes, final Property<Integer> mode) {
		// The empty label and value arrays are replaced by the selectMode call below, which also
		// sets delegate before any forwarding call can run.
		super(new String[0], new float[0]);
		this.modes = modes;
		mode.addListener(this);
		selectMode(mode.getValue());
	}

	@Override
	public final void dataChanged(final Integer data, final Object source) {
		selectMode(data);
	}
	@Override
	public final String getLabel() {
		return delegate.getLabel();
	}
	@Override
	public final float getDefault() {
		return delegate.getDefault();
	}
	@Override
	public final float toNormalized(final float v) {
		return delegate.toNormalized(v);
	}
	@Override
	public final float fromNormalized(final float v) {
		return delegate.fromNormalized(v);
	}
	@Override
	public final float interpolateValue(final float v) {
		return delegate.interpolateValue(v);
	}
	@Override
	public final float lookup(final float v) {
		return delegate.lookup(v);
	}
	@Override
	public final float snap(final float v) {
		return delegate.snap(v);
	}
	@Override
	public final String formatValue(final float v) {
		return delegate.formatValue(v);
	}
	@Override
	public final String format(final float v) {
		return delegate.format(v);
	}

	private void applyTarget(final RatioRange target) {
		delegate = target;
		step = target.step;
		table = target.table;
		setChoices(target.getChoices());
	}

	private void selectMode(final Integer data) {
		if (data.intValue() == 4) {
			applyTarget(modes.ratiosForMode4);
		} else if (data.intValue() == 5) {
			applyTarget(modes.ratiosForMode5);
		} else {
			applyTarget((RatioRange) modes.standardRatios);
		}
	}
}
