package lorviDex.channels2;

import lorviDex.channelbuild.ChannelBuilder;
import lorviDex.device.DeviceMixer;
import lorviDex.layout.ChannelMap;
import lorviDex.strip.ChannelType;

public final class ExtendedChannelFactory extends ChannelFactory {

    public ExtendedChannelFactory(DeviceMixer mixer, ChannelMap channelMap) {
        super(mixer, channelMap);
    }

    /**
     * Only FX returns get a different builder. Every other type falls back to the base mapping,
     * including its null case.
     */
    @Override
    public final ChannelBuilder<DeviceMixer> createBuilder(ChannelType channelRange) {
        if (channelRange == ChannelType.FX_RETURN)
            return new ExtendedFxReturnBuilder(this);
        else
            return super.createBuilder(channelRange);
    }
}
