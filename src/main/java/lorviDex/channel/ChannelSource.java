package lorviDex.channel;

import lorviDex.option.Option;
import lorviDex.property.Property;

/**
 * One effect algorithm a rack slot can hold. Its parameters are made by initParams once the
 * module belongs to its slot.
 */
public abstract class ChannelSource {
    /**
     * Makes the parameters of this module.
     */
    public abstract void initParams();

    public abstract String getName();

    public abstract String getCategory();

    /**
     * The picture of this module in the atlas, or null.
     */
    public String getIconName() {
        return null;
    }

    public abstract Property<Float>[] getParameters();

    /**
     * The parameter shown as this module's value, or null.
     */
    public Property<Float> getParameter() {
        return null;
    }

    public final int getCount() {
        return getParameters().length;
    }

    /**
     * How many channels this module processes on its own; a dual module has two.
     */
    public int getChannelCount() {
        return 1;
    }

    /**
     * For a module made of sections, each section's label with the index of its first parameter;
     * null for a module of one section.
     */
    public Option<String>[] getSlots() {
        return null;
    }
}
