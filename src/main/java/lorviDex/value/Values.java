package lorviDex.value;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.view.ViewNode;

/**
 * Works a command's bound value: a number, a switch or a text. Changes of the value mark the
 * command to be shown again.
 */
public abstract class Values<T> implements ChangeListener<T> {
    protected final ViewNode owner;
    protected Property<T> property;

    protected Values(ViewNode owner) {
        this.owner = owner;
    }

    public void bind(Property<T> property) {
        release();
        this.property = property;
        property.addListener(this);
    }

    public void release() {
        if (property != null) {
            property.removeListener(this);
            property = null;
        }
    }

    @Override
    public void dataChanged(T value, Object source) {
        if (owner != null) {
            owner.markDirty(true, false);
        }
    }

    public ParameterRange getRange() {
        return property == null ? null : property.getConverter();
    }

    public abstract float getValue();

    public abstract void setValue(float value);

    public abstract String getValueText();

    public abstract boolean press(boolean down);

    public abstract boolean isOn();

    public abstract void toggle();

    public abstract void adjust(int steps);

    public abstract void setIndex(int index);
}
