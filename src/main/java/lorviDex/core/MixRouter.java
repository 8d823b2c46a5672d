package lorviDex.core;

import lorviDex.channel2.Channel;

/**
 * Where a strip's mix takes its signal from: the channel that strips.StripBase points it at once
 * the strip is built.
 */
public final class MixRouter {
    public Channel target;
}
