/*
 * Factory variant that swaps in an extended builder for the effect-return range and passes every
 * other range to the parent's mapping, including the parent's null for unmatched ranges.
 */
package lorviDex.channels2;

import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.device.DeviceMixer;
import lorviDex.selection.SelectionState;
import lorviDex.channel2.ChannelRange;

public final class ExtendedChannelFactory extends ChannelFactory {

    public ExtendedChannelFactory(DeviceMixer mixer, SelectionState channelMap) {
        super(mixer, channelMap);
    }

    @Override
    public final ChannelBuilder<DeviceMixer> createBuilder(ChannelRange channelRange) {
        if (channelRange == channelRegistry.fxReturns)
            return new ExtendedFxReturnBuilder(this);
        else
            return super.createBuilder(channelRange);
    }
}
