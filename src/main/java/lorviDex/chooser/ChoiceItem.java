package lorviDex.chooser;

import lorviDex.property.Property;

/**
 * A single button configuration in a {@link ChoiceList}: label text can come from a
 * literal string or a {@link Property<String>}.
 *
 * <p>{@code iconIndex != -1} adds an icon ({@link lorviDex.label.IconLabel});
 * {@code extraValues} lists further selection values that also show the button as pressed.
 */
public final class ChoiceItem
{
    /**
     * The selection value this button writes and matches against.
     */
    public final int index;
    public final Property<String> labelSource;
    public final String label;
    public int iconIndex = -1;
    public int[] extraValues;

    /**
     * Exactly one of label and labelSource is set; ChoiceList uses label when it is non-null.
     */
    public ChoiceItem(int index, Property<String> labelSource)
    {
        this.index = index;
        this.label = null;
        this.labelSource = labelSource;
    }

    public ChoiceItem(int index, String label)
    {
        this.index = index;
        this.label = label;
        this.labelSource = null;
    }
}
