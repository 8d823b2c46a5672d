/*
 * Edits a text setting through a text field bound to a separate local property. Each edit that
 * this control did not post is copied into the stored setting when the pro check allows it.
 */
package lorviDex.control3;

import lorviDex.input.TextInputControl;
import lorviDex.info.InfoTable;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.binding.TextBinding;

/**
 * Parameter control editing a text value in a text field.
 */
public final class TextControl extends ParamControl<TextInputControl> implements ChangeListener {
    public final TextInputControl textField;
    private final Property<String> textSource;

    @Override
    public final void dataChanged(Object data, Object sender) {
        String value = (String)data;
        if (sender != this && checkPro()) {
            textSource.setValue(value, this);
        }
    }

    public TextControl(Navigator navigator, String label, InfoTable table, String defaultValue) {
        this(navigator, new TextBinding(label, table, defaultValue));
    }

    private TextControl(Navigator navigator, Property<String> property) {
        super(navigator);
        textSource = property;
        // The field edits this local property, so every edit passes through dataChanged and the
        // pro check before it reaches the stored setting.
        Property<String> indirection = BaseProperty.of("");
        // Seeded with this control as sender before addListener, so the initial copy does not echo
        // back.
        indirection.setValue(property.getValue(), this);
        textField = new TextInputControl(navigator, "");
        setContent(textField);
        textField.bindTextSource(indirection);
        indirection.addListener(this);
    }

    @Override
    public final ParamControl<TextInputControl> setText(String text) {
        textField.title = text;
        return super.setText(text);
    }
}
