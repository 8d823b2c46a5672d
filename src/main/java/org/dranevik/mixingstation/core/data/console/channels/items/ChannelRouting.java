package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.property.Property;

/**
 * A channel routing whose mode says what its input and output stand for; routing5.ModeSelector
 * turns the mode into the channel's change event and sets the matching mode on the input's control.
 */
public abstract class ChannelRouting extends PreampData {
    public Property<Integer> mode;
    public Input input;
    public Property<Boolean> output;
    public Property<Boolean> enabled;

    /**
     * The routing's input value; its target is the control that shows it.
     */
    public interface Input extends Property<Float> {
        Object getTarget();
    }
}
