/*
 * Float view of an integer property. Writes are truncated toward zero, so 2.9f stores 2 and -2.9f
 * stores -2.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Convert value from int to float and back
 */
public final class IntFloatConverter extends ConvertingProperty
{

    @Override
    protected final Object toValue(final Object intValue)
    {
        // Ints beyond 2^24 may round, e.g. 16777217 reads as 16777216.0.
        return (float) ((Integer) intValue).intValue();
    }

    @Override
    protected final Object toSource(final Object sourceValue)
    {
        return (int) ((Float) sourceValue).floatValue();
    }

    public IntFloatConverter(final Property<Integer> property)
    {
        super(property);
    }
}
