/*
 * Holds the majority vote of its boolean observers and writes any value set on it back to all of
 * them.
 */
package lorviDex.binding;

import lorviDex.property.Property;

public final class BooleanMajority extends BoundValue<Boolean>
{
	public BooleanMajority() { super(Boolean.FALSE); }

	@Override
	public final void dataChanged(Boolean info, Object source) 
	{
		if (source == this) return;
		
		int observerCount = observers.size();
		
		int trueCount = 0;
		for (Property<Boolean> o : observers)
			if (o.getValue() == true) trueCount++;
	
		// With 2 of 4 true, 0.5 >= 0.5 gives true; after the last observer is removed the count is
		// 0, so 0/0 is NaN, which compares false.
		setValue(((float)trueCount / observerCount >= 0.5f), this);
	}

	@Override
	protected final void propagate(Boolean value) 
	{		
		// alert observers
		for (Property<Boolean> observer : observers)
			observer.setValue(value, this);
	}
}
