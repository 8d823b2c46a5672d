/*
 * Shows the label of the option picked by an integer source. A change of the source is turned into
 * text by setIndex, and listeners are notified. setValue stores text directly and does not write
 * back to the source.
 */
package lorviDex.binding2;

import lorviDex.option.Option;
import lorviDex.property.Property;

/**
 * String property showing the text of the option selected by an integer property.
 */
public final class ChoiceBinding extends ConvertingProperty
{
    private String selectedText;
    private final Option<String>[] choices;
    private boolean indexed;

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        setText((String) newValue, src);
    }

    @Override
    public final void dataChanged(final Object newValue, final Object src)
    {
        setIndex((Integer) newValue, src);
    }

    public ChoiceBinding(final Property<Integer> sourceProperty, final Option<String>[] ch)
    {
        super(sourceProperty);
        choices = ch;
        // Decided from the first option only. When it has an index, source values are matched
        // against the options' indexes; otherwise the source value is used as the array position.
        indexed = ((ch != null) && (ch.length > 0) && ch[0].hasIndex());
        setIndex(sourceProperty.getValue(), null);
    }

    private void setText(final String newValue, final Object src)
    {
        selectedText = newValue;
        notifyListeners(src);
    }

    private void setIndex(final Integer newValue, final Object src)
    {
        int index = newValue;
        if (indexed)
        {
            // With options indexed 10, 20 and 30, a value of 20 maps to position 1.
            index = indexOfValue(newValue);
        }
        // Values that match no option, such as -1 or a value indexOfValue cannot find, leave the
        // previous text and send no notification.
        if ((index >= 0) && (index < choices.length))
        {
            setText(choices[index].label, src);
        }
    }

    private int indexOfValue(final int value)
    {
        for (int i = 0; i < choices.length; i++)
        {
            if (value == choices[i].index)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object getValue()
    {
        return selectedText;
    }

}
