/*
 * Offers every whole number from minValue to maxValue inclusive and shows the bound value as plain
 * text, with no option lookup or range conversion. setMaxValue rebuilds the list.
 */
package lorviDex.selector2;

import lorviDex.option.Option;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

/**
 * List selector offering the whole numbers of a range.
 */
public final class RangeSelector extends ListSelector {
    private final int minValue;
    private int maxValue;

    @Override
    public final void dataChanged(Object data, Object sender) {
        onValueChanged((Integer)data, sender);
    }

    public RangeSelector(Navigator navigator, String title, int minValue, int maxValue) {
        super(navigator);
        this.title = title;
        this.minValue = minValue;
        this.maxValue = maxValue;
        rebuildOptions();
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        rebuildOptions();
    }

    @Override
    public final void onValueChanged(Integer selectedValue, Object sender) {
        innerView.setText(String.valueOf(selectedValue));
    }

    @Override
    public final void bindValue(Property<Integer> property) {
        if (valueSource != null) valueSource.removeListener(this);
        valueSource = property;
        property.addListener(this);
        onValueChanged(property.getValue(), null);
    }

    @Override
    public final void bindValueWithLabels(Property<Integer> property, String[] optionList) {
        bindValue(property);
    }

    private void rebuildOptions() {
        // An inclusive count: min 1 and max 8 give 8 options labeled 1 to 8. maxValue must be at
        // least minValue - 1, and exactly minValue - 1 gives an empty list.
        Option[] options = new Option[maxValue - minValue + 1];
        int option = 0;
        for (int i = minValue; i <= maxValue; i++) {
            options[option++] = Option.of(String.valueOf(i), i);
        }
        setOptions(options);
    }
}
