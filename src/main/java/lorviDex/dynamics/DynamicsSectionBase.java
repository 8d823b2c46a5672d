/*
 * Abstract base that hands a dynamics channel to ChannelStrip, adding no state of its own.
 */
package lorviDex.dynamics;

import lorviDex.channel8.ChannelBase;
import lorviDex.channel8.ChannelStrip;

public abstract class DynamicsSectionBase extends ChannelStrip<ChannelBase> {

    public DynamicsSectionBase(ChannelBase channel) {
        super(channel);
    }
}
