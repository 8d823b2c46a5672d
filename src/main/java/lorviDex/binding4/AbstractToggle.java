/*
 * Boolean property whose value follows an integer index property, with a string name property
 * attached. Subclasses supply dataChanged, which turns an index into the boolean. The toggle
 * subscribes to the index only while it has listeners of its own, and it resyncs each time the
 * first listener arrives.
 */
package lorviDex.binding4;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public abstract class AbstractToggle extends BaseProperty<Boolean> implements ChangeListener<Integer>, NamedToggle<Boolean>
{
	protected final Property<String> nameProperty;
	protected final Property<Integer> indexProperty;

	public AbstractToggle(Property<Integer> indexProperty, boolean fetch)
	{
		super(false);
		// The name starts as an empty string, and getName hands out this same property object.
		this.nameProperty = BaseProperty.ofString("");
		this.indexProperty = indexProperty;
		if (fetch)
		{
			// This runs the subclass's dataChanged before the subclass constructor body, so
			// subclass fields still hold their default values here. Pass false to skip this call
			// and rely on the resync in addListener instead.
			dataChanged(indexProperty.getValue(), null);
		}
	}

	public AbstractToggle(Property<Integer> indexProperty)
	{
		this(indexProperty, true);
	}

	@Override
	public final Property<String> getName()
	{
		return nameProperty;
	}

	@Override
	public final void addListener(ChangeListener<Boolean> listener)
	{
		// Index changes are tracked only while someone is listening. The first listener triggers a
		// resync, because any change made while detached was never seen.
		if (listeners.size() == 0)
		{
			indexProperty.addListener(this);
			dataChanged(indexProperty.getValue(), null);
		}
		super.addListener(listener);
	}

	@Override
	public final void removeListener(ChangeListener<Boolean> listener)
	{
		super.removeListener(listener);
		// Once the last listener is gone, the value stays frozen until addListener subscribes
		// again.
		if (listeners.size() == 0)
		{
			indexProperty.removeListener(this);
		}
	}

	@Override
	public final void clearListeners()
	{
		super.clearListeners();
		// Detaches from the index unconditionally, even when no listener was ever attached.
		indexProperty.removeListener(this);
	}
}
