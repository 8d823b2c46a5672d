/*
 * Edits a boolean setting with a button whose label reads On or Off. The button toggles a local
 * buffer property. The label follows the buffer through a choice property, and buffer changes are
 * copied to the stored setting when the pro check allows it.
 */
package lorviDex.control3;

import lorviDex.binding2.TextChoiceProperty;
import lorviDex.control2.BaseControl;
import lorviDex.info.InfoTable;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.setting.SettingBoolean;
import lorviDex.ui.Callback;

/**
 * Parameter control using a simple on/off button as value control.
 */
public final class ToggleControl extends ParamControl<BaseControl> implements ChangeListener {
    private final Property<Boolean> state;
    public final BaseControl toggle;

    @Override
    public final void dataChanged(Object data, Object sender) {
        Boolean value = (Boolean)data;
        if (sender != this && checkPro()) {
            state.setValue(value, this);
        }
    }

    public ToggleControl(Navigator navigator, String label, InfoTable table) {
        this(navigator, label, table, false);
    }

    public ToggleControl(Navigator navigator, String label, InfoTable table, boolean pro) {
        // The pro flag goes to the setting binding, not to proOnly, so checkPro only refuses a
        // change if proOnly is set separately.
        this(navigator, new SettingBoolean(label, table, pro));
    }

    public ToggleControl(Navigator navigator, Property<Boolean> property) {
        super(navigator);
        state = property;
        Property<Boolean> buffer = BaseProperty.of(Boolean.FALSE);
        // Seeded before the listener is attached, so the initial value is not written back.
        buffer.setValue(property.getValue(), this);
        toggle = new BaseControl(navigator, "");
        toggle.getLabel().bind(new TextChoiceProperty(buffer, "On", "Off"));
        setContent(toggle);
        toggle.bind(buffer);
        buffer.addListener(this);
    }

    public final ToggleControl setListener(Callback listener) {
        // content is the toggle button, so this replaces its click listener.
        content.clickListener = listener;
        return this;
    }
}
