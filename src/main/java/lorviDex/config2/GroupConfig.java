/*
 * Creates a channel's mute group and DCA group as integer properties under the channel path, both
 * starting at 0. Both register with the channel registry without the save flag that other config
 * parts pass.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;

public final class GroupConfig extends GroupData {

    public GroupConfig(ChannelConfigBase<?> channelArrayBuilder) {
        super(channelArrayBuilder.context);

        muteGroup = channelArrayBuilder.context.properties
                .integerProperty(channelArrayBuilder.path + "/grp/mute", 0);
        channelArrayBuilder.registry.register(muteGroup);

        dcaGroup = channelArrayBuilder.context.properties
                .integerProperty(channelArrayBuilder.path + "/grp/dca", 0);
        channelArrayBuilder.registry.register(dcaGroup);
    }
}
