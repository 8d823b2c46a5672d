/*
 * Adds a dry/wet mix to the compressor, stored at /dyn/mix with default 1.
 */
package lorviDex.dynamics3;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.channel2.Channel;

/**
 * Dynamics processor with mix param.
 */
public class MixDynamicsProcessor extends DynamicsProcessor {


    public MixDynamicsProcessor(ChannelConfigBase base,
                                Channel ch, boolean keySignal) {
        super(base, ch, keySignal);

        mix = base.context.properties.floatProperty(base.path + "/dyn/mix", 1f, base.defaults.mixRange);
        // Assigned after the superclass constructor and registered with true regardless of the
        // save flag.
        base.registry.register(mix, true);
    }
}
