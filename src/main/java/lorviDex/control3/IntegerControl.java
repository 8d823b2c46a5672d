/*
 * Edits an integer setting through a list selector. indexSource is the selector's bound value,
 * seeded from the stored setting. Each change the selector posts is copied into the setting when
 * the pro check allows it.
 */
package lorviDex.control3;

import lorviDex.info.InfoTable;
import lorviDex.option.Option;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.binding.OptionBinding;

/**
 * Parameter control choosing an integer value with a list selector.
 */
public final class IntegerControl extends ParamControl implements ChangeListener {
    private final ListSelector options  = new ListSelector(stage);
    private final Property<Integer> indexSource = BaseProperty.of(Integer.valueOf(0));
    private final Property<Integer> outputSource;

    @Override
    public final void dataChanged(Object data, Object sender) {
        Integer value = (Integer)data;
        // Self-posted changes are ignored. If the pro check fails, the stored setting is not
        // written.
        if (sender != this && checkPro()) {
            outputSource.setValue(value, this);
        }
    }

    private IntegerControl(Navigator navigator, Property<Integer> output) {
        super(navigator);
        setContent(options);
        outputSource = output;
        // Seeded with this control as sender before the listener is attached, so the initial copy
        // is not written back.
        indexSource.setValue(output.getValue(), this);
        indexSource.addListener(this);
    }

    public IntegerControl(Navigator navigator, String label, InfoTable table) {
        this(navigator, new OptionBinding(label, table));
    }

    @Override
    public final ParamControl setText(String text) {
        options.setTitle(text);
        return super.setText(text);
    }

    /**
     * Binds indexSource as the selector's value together with the list. Until this runs, the
     * selector has no value binding and opens no popup.
     */
    public final IntegerControl setOptions(Option[] list) {
        options.bindOptions(indexSource, list);
        return this;
    }
}
