package lorviDex.binding;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

// We listen to data changes in our observers.
public abstract class BoundValue<T> extends BaseProperty<T> implements ChangeListener<T>
{
	/**
	 * Index order is kept in step with subclasses: MappedFloat keeps one offset per index, and
	 * FloatBalance reads indices 0 and 1.
	 */
	protected final List<Property<T>> observers = new ArrayList<Property<T>>();
	
	public BoundValue(T defaultValue) { super(defaultValue); }
	
	public final int observerCount() { return observers.size(); }
	
	public void addObserver(Property<T> observer) 
	{
		// A null observer is ignored, and no value is recomputed.
		if (observer == null) return;
		observers.add(observer);
		observer.addListener(this);
		
		// Recompute our value from the observers. This is signalled through dataChanged(null, null).
		this.dataChanged(null, null);
	}
	
	public final void removeObserver(int index)
	{
		// An index at or past the end is ignored. A negative index throws from get.
		if (index < observers.size()) 
		{
			observers.get(index).removeListener(this);
			observers.remove(index);
			
			// Recompute our value from the remaining observers. This is signalled through dataChanged(null, null).
			this.dataChanged(null, null);
		}
	}
	
	public void clearObservers()
	{
		for (Property<T> observer : observers)
			observer.removeListener(this);
		
		// The value is not recomputed here, so it keeps the last result.
		observers.clear();
	}
	
	// Apply a change, passing it on to our observers unless it came from ourselves.
	@Override
	public final void setValue(T value, Object source)
	{
		// Values we computed from the observers are not pushed back to them, which avoids a loop.
		if (source != this) propagate(value);
		
		// Store the value and notify our listeners.
		this.value = value;
		this.notifyListeners(source);
	}
	
	/**
	 * Called before the new value is stored.
	 */
	protected abstract void propagate(T value);

	public final boolean hasNoObservers() { return observers.size() == 0; }
}
