package lorviDex.custom;

import lorviDex.property.Property;

/**
 * A user switch of the console: its state and the name the user gave it.
 */
public final class CustomSwitch {
    public final Property<Boolean> enabled;
    public final Property<String> name;
    public final int index;

    public CustomSwitch(Property<Boolean> enabled, Property<String> name, int index) {
        this.enabled = enabled;
        this.name = name;
        this.index = index;
    }
}
