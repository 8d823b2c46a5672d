/*
 * Boolean view that is true when its integer source equals matchValue. Writing true sets the
 * source to matchValue. Writing false sets alternateValue only when an alternate was given, and
 * otherwise leaves the source unchanged. setValue and setValueNoEcho follow the same branches; the
 * latter goes through the source's setValueNoEcho.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Boolean property which is enabled in response to match of selected int value
 */
public final class MatchBinding extends ConvertingProperty
{
    private final int matchValue;

    public boolean useAlternate = false;
    private int alternateValue;

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        writeBranch((Boolean) newValue, src);
    }

    @Override
    protected final Object toValue(final Object newValue)
    {
        // A null source value throws NullPointerException on unboxing.
        return ((Integer) newValue) == matchValue;
    }

    @Override
    protected final Object toSource(final Object newValue)
    {
        return null;
    }

    @Override
    public final void setValueNoEcho(final Object newValue, final Object src)
    {
        if ((Boolean) newValue)
        {
            source.setValueNoEcho(matchValue, src);
        }
        else
        {
            if (useAlternate)
            {
                source.setValueNoEcho(alternateValue, src);
            }
        }
    }

    public MatchBinding(final Property<Integer> intProperty, final int value)
    {
        super(intProperty);
        matchValue = value;
    }

    public MatchBinding(final Property<Integer> intProperty, final int matchedValue, final int alt)
    {
        this(intProperty, matchedValue);
        alternateValue = alt;
        useAlternate = true;
    }

    public final void writeBranch(final Boolean newValue, final Object src)
    {
        if (newValue)
        {
            source.setValue(matchValue, src);
        }
        else
        {
            // With match 3 and alternate 0, writing false moves the source from 3 to 0; without an
            // alternate, the source keeps 3.
            if (useAlternate)
            {
                source.setValue(alternateValue, src);
            }
        }
    }

}
