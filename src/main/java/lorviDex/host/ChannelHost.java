package lorviDex.host;

import lorviDex.property.Property;

/**
 * A view of one channel that lets the user pick one of its bands or slots. Parameter trees made
 * for it follow that selection.
 */
public class ChannelHost {
    public final Property<Integer> selection;

    public ChannelHost(Property<Integer> selection) {
        this.selection = selection;
    }
}
