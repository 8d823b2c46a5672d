/*
 * Integer view that reads the source only while a boolean toggle is on, and reads -1 otherwise.
 * Writing -1 switches the toggle off and leaves the source alone. Any other value is stored in the
 * source and turns the toggle on if it is off. While this binding has listeners, a ChangeForwarder
 * on the toggle reports toggle changes as changes of this binding.
 */
package lorviDex.binding2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Property that passes through value from target property, only if a binary toggle property is true.
 * If boolean is false, the binding returns -1, without updating target value.
 */
public final class ToggleIntBinding extends ConvertingProperty
{
    private final Property<Boolean> toggle;
    private final ChangeForwarder forwarder = new ChangeForwarder();

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        Integer value = (Integer) newValue;
        if (value == -1)
        {
            toggle.setValue(false, src);
        }
        else
        {
            // The source is written before the toggle, so the source already holds the new value
            // by the time the toggle turns on.
            source.setValue(value, src);
            boolean toggleState = toggle.getValue();
            if (!toggleState)
            {
                toggle.setValue(true, src);
            }
        }

    }

    public ToggleIntBinding(final Property<Integer> sourceProperty, final Property<Boolean> toggleProperty)
    {
        super(sourceProperty);
        toggle = toggleProperty;
    }

    @Override
    public final void addListener(final ChangeListener observer)
    {
        if (listeners.size() == 0)
        {
            toggle.addListener(forwarder);
        }
        super.addListener(observer);
    }

    @Override
    public final void removeListener(final ChangeListener observer)
    {
        super.removeListener(observer);
        if (listeners.size() == 0)
        {
            toggle.removeListener(forwarder);
        }
    }

    @Override
    public final void clearListeners()
    {
        toggle.removeListener(forwarder);
        super.clearListeners();
    }

    @Override
    public final Object getValue()
    {
        boolean toggleState = toggle.getValue();
        if (toggleState)
        {
            // A source value of -1 reads the same as the toggle being off.
            return (Integer) source.getValue();
        }
        else
        {
            return -1;
        }
    }

    final class ChangeForwarder implements ChangeListener
    {
        @Override
        public final void dataChanged(final Object newValue, final Object src)
        {
            // The value is passed as null, so listeners must call getValue to see either -1 or the
            // source value.
            ToggleIntBinding.this.dataChanged(null, src);
        }
    }
}
