package lorviDex.channelbuild;

import lorviDex.channel2.Channel;

/**
 * Builds the channels of a model.
 */
public interface ChannelProvider {
    Channel[] buildChannels();
}
