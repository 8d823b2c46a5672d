package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Convert index value to string according to list of labels
 */
public final class EnumLabelBinding extends ConvertingProperty
{
    /**
     * Index i of the source shows as labels[i].
     */
    private final String[] labels;

    /**
     * Create EnumLabelBinding
     * @param sourceProperty source property
     * @param choiceLabels    array of all choice labels
     */
    public EnumLabelBinding(final Property<Integer> sourceProperty, final String[] choiceLabels)
    {
        super(sourceProperty);
        labels = choiceLabels;
    }

    /**
     * Read-only: a label is never written back as an index.
     */
    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        // do nothing
    }

    @Override
    protected final Object toValue(final Object sourceValue)
    {
        return null;
    }

    @Override
    protected final Object toSource(final Object value)
    {
        return null;
    }

    @Override
    public final Object getValue()
    {
        int sourceValue = (Integer) source.getValue();
        // Negative indexes and indexes past the end show as an empty string instead of throwing.
        if ((sourceValue >= 0) && (sourceValue < labels.length))
        {
            return labels[sourceValue];
        }
        else
        {
            return "";
        }
    }

    @Override
    public final void setValueNoEcho(final Object newValue, final Object src)
    {
        // do nothing
    }
}
