/*
 * Exposes a FloatBalance as a converting property: writes go to setBalance, reads return the
 * larger of the balance's two levels, and attach and detach add or remove this adapter as a
 * listener on each level the balance observes. Its converter is the mapping taken from the
 * balance's first level, and toValue and toSource both return null.
 */
package lorviDex.binding;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public final class BalanceAdapter extends ConvertingProperty
{
	private final FloatBalance balance;
	
	public BalanceAdapter(FloatBalance modulated)
	{
		super(modulated);
		balance = modulated;
	}
	
	@Override
	public final void setValue(Object value, Object source) 
	{
		// The value must be a Float; setBalance writes it to whichever level is higher, or to the
		// second on a tie, then rebalances the other.
		balance.setBalance((Float)value);
	}

	// Setting goes straight to the balance, so this does nothing.
	@Override
    public final void setValueNoEcho(Object value, Object source) {  }
	
	@Override
	public final void attach()
	{
		// watch both levels of the balance.
		for (Property<Float> o : balance.observers)
			o.addListener(this);
	}
	
	@Override
	public final void detach()
	{
		for (Property<Float> o : balance.observers)
			o.removeListener(this);
	}

	@Override
	public final ParameterRange getConverter() 
	{ 
		return balance.sourceMapping;
	}

	@Override
	public final Object getValue() { return balance.max(); }

	@Override
	public final Object toValue(Object value) { return null; }

	@Override
	public final Object toSource(Object value) { return null; }
}
