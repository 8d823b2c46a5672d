package lorviDex.value;

import lorviDex.view.ViewNode;

/**
 * A text value: only shown.
 */
public final class StringValue extends Values<String> {
    public StringValue(ViewNode owner) {
        super(owner);
    }

    @Override
    public float getValue() {
        return 0;
    }

    @Override
    public void setValue(float value) {
    }

    @Override
    public String getValueText() {
        return property == null || property.getValue() == null ? "" : property.getValue();
    }

    @Override
    public boolean press(boolean down) {
        return false;
    }

    @Override
    public boolean isOn() {
        return false;
    }

    @Override
    public void toggle() {
    }

    @Override
    public void adjust(int steps) {
    }

    @Override
    public void setIndex(int index) {
    }
}
