package lorviDex.value;

import lorviDex.view.ViewNode;

/**
 * A switch value: reads 1 while on, a press toggles it.
 */
public final class BooleanValue extends Values<Boolean> {
    public BooleanValue(ViewNode owner) {
        super(owner);
    }

    @Override
    public float getValue() {
        return isOn() ? 1 : 0;
    }

    @Override
    public void setValue(float value) {
        if (property != null) {
            property.setValue(value >= 0.5f, owner);
        }
    }

    @Override
    public String getValueText() {
        return isOn() ? "On" : "Off";
    }

    @Override
    public boolean press(boolean down) {
        if (!down) {
            return false;
        }
        toggle();
        return true;
    }

    @Override
    public boolean isOn() {
        return property != null && Boolean.TRUE.equals(property.getValue());
    }

    @Override
    public void toggle() {
        if (property != null) {
            property.setValue(!isOn(), owner);
        }
    }

    @Override
    public void adjust(int steps) {
        if (steps != 0) {
            setValue(steps > 0 ? 1 : 0);
        }
    }

    @Override
    public void setIndex(int index) {
        setValue(index);
    }
}
