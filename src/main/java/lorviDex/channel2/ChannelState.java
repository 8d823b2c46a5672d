/*
 * Exposes a channel's enabled-state property and its channel count.
 */
package lorviDex.channel2;

import lorviDex.property.Property;

public interface ChannelState {
    Property<Boolean> getEnabledState();
    int getChannelCount();

    @interface Marker {
    }

}
