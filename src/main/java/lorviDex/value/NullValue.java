package lorviDex.value;

/**
 * No value: reads 0 and "", ignores every change.
 */
public final class NullValue extends Values<Object> {
    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
        super(null);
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
        return "";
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
