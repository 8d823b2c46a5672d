/*
 * Inverts a boolean source both ways: reading gives its negation, and writing true stores false in
 * the source.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Negate boolean value
 */
public final class NotBinding extends ConvertingProperty
{

    @Override
    protected final Object toValue(final Object sourceValue)
    {
        return !((Boolean) sourceValue);
    }

    @Override
    protected final Object toSource(final Object newValue)
    {
        return !((Boolean) newValue);
    }

    public NotBinding(final Property sourceProp)
    {
        super(sourceProp);
    }
}
