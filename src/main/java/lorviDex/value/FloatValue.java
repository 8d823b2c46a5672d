package lorviDex.value;

import lorviDex.range.ParameterRange;
import lorviDex.view.ViewNode;

/**
 * A number value, worked as a position 0..1 of its range. A press sets it back to the default.
 */
public final class FloatValue extends Values<Float> {
    public FloatValue(ViewNode owner) {
        super(owner);
    }

    @Override
    public float getValue() {
        if (property == null) {
            return 0;
        }
        final ParameterRange range = getRange();
        final float raw = property.getValue();
        return range == null ? raw : range.toNormalized(raw);
    }

    @Override
    public void setValue(float value) {
        if (property == null) {
            return;
        }
        final float position = ParameterRange.clamp01(value);
        final ParameterRange range = getRange();
        property.setValue(range == null ? position : range.fromNormalized(position), owner);
    }

    @Override
    public String getValueText() {
        final ParameterRange range = getRange();
        if (property == null) {
            return "";
        }
        return range == null ? String.valueOf(property.getValue()) : range.format(getValue());
    }

    @Override
    public boolean press(boolean down) {
        if (!down || property == null) {
            return false;
        }
        final ParameterRange range = getRange();
        setValue(range == null ? 0 : range.getDefault());
        return true;
    }

    @Override
    public boolean isOn() {
        return getValue() > 0;
    }

    @Override
    public void toggle() {
        setValue(isOn() ? 0 : 1);
    }

    @Override
    public void adjust(int steps) {
        final ParameterRange range = getRange();
        final float step = range == null || range.step <= 0 ? 0.01f : range.step;
        setValue(getValue() + steps * step);
    }

    @Override
    public void setIndex(int index) {
        final ParameterRange range = getRange();
        if (range != null) {
            setValue(range.fromSteps(index));
        }
    }
}
