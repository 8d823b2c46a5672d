package lorviDex.groups;

import lorviDex.property.Property;

/**
 * One mute group of a console: whether it mutes, and its name.
 */
public final class MuteGroup {
    public final Property<Boolean> state;
    public final Property<String> label;

    public MuteGroup(Property<Boolean> state, Property<String> label) {
        this.state = state;
        this.label = label;
    }
}
