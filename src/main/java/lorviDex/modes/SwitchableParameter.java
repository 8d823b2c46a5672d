/*
 * Base for parameter ranges that forward their label, default, conversion and formatting calls to
 * a delegate range taken from a RangeSet, with subclasses choosing the delegate in dataChanged
 * whenever an integer mode property changes. setDelegate also copies the delegate's step into this
 * range.
 */
package lorviDex.modes;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.rangeset.RangeSet;

public abstract class SwitchableParameter
extends 	ParameterRange
implements	ChangeListener<Integer> {
	protected		ParameterRange
						delegate;
	protected final	RangeSet			source;
	
	public SwitchableParameter(final RangeSet source, final Property<Integer> mode) {
		super(0.0F);
		// source is stored before dataChanged is called below, because subclasses read it there
		// while their own constructors have not yet run.
		this.source = source;
		mode.addListener(this);
		dataChanged(mode.getValue(), null);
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

	protected final void setDelegate(final ParameterRange source) {
		delegate = source;
		step = source.step;
	}
}
