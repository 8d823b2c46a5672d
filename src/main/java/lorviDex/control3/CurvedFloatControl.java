/*
 * Edits a float setting with a knob panel that works on normalized positions. valueSource holds
 * the knob's normalized value, and each change the knob posts is mapped through the range back
 * into the stored setting.
 */
package lorviDex.control3;

import lorviDex.info.InfoTable;
import lorviDex.panel.PairPanel;
import lorviDex.knob2.KnobBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;
import lorviDex.binding.RangeBinding;
import lorviDex.widget.Widget;

/**
 * Parameter control with a knob whose position is mapped through a parameter range.
 */
public final class CurvedFloatControl extends ParamControl implements ChangeListener {
    /**
     * Stored setting, in the range's own units.
     */
    private final Property<Float> displaySource;
    /**
     * Normalized value that the knob reads and writes.
     */
    private final Property<Float> valueSource = BaseProperty.of(Float.valueOf(0f));
    private final ParameterRange curve;

    @Override
    public final void dataChanged(Object data, Object sender) {
        Float value = (Float)data;
        // Changes that this control posts itself are skipped, so its own writes do not loop back.
        if (sender != this) {
            if (checkPro()) {
                value = curve.fromNormalized(value.floatValue());
                displaySource.setValue(value, this);
            } else {
                displaySource.setValue(0f, this);
            }
        }
    }

    private CurvedFloatControl(Navigator navigator, String text, InfoTable table, ParameterRange curve, byte empty) {
        super(navigator);
        this.curve = curve;
        KnobBase panel = new PairPanel(navigator);
        setContent((Widget) panel);
        displaySource = new RangeBinding(text, table, 0f);
        // Seeds the knob from the stored value before the listener is added, so this first write
        // never reaches dataChanged.
        valueSource.setValue(curve.toNormalized(displaySource.getValue().floatValue()), this);
        panel.bindParameter(valueSource, curve);
        valueSource.addListener(this);
    }

    public CurvedFloatControl(Navigator navigator, String text, InfoTable table, ParameterRange curve) {
        this(navigator, text, table, curve, (byte)0);
    }
}
