/*
 * Holds a channel's insert on/off, position and source selection as properties under "/insert/",
 * each starting off or at 0 and registered with the channel registry. The no-argument constructor
 * leaves these properties unassigned and settings null, so only the builder constructor gives the
 * insert its properties.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.mixer3.MixerSettings;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

public class InsertConfig extends InsertData {

    private final MixerSettings settings;

    public InsertConfig() {
        settings = null;
    }

    public InsertConfig(ChannelConfigBase<?> channelArrayBuilder) {
        settings = channelArrayBuilder.context.settings;
        enabled = channelArrayBuilder.context.properties
                .booleanProperty(channelArrayBuilder.path + "/insert/on", false);
        channelArrayBuilder.registry.register(enabled);
        position = channelArrayBuilder.context.properties
                .integerProperty(channelArrayBuilder.path + "/insert/pos", 0);
        channelArrayBuilder.registry.register(position);
        source = channelArrayBuilder.context.properties
                .integerProperty(channelArrayBuilder.path + "/insert/sel", 0);
        channelArrayBuilder.registry.register(source);
    }
}
