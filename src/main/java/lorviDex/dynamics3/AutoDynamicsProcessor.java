/*
 * Extends the mix-capable compressor with one extra boolean, stored in attackTime at /dyn/auto.
 * DynamicsProcessor.itemParsed fills it from field 14 or 15.
 */
package lorviDex.dynamics3;

import lorviDex.channel2.Channel;
import lorviDex.channels2.ChannelConfigBase;

/**
 * Automated compressor.
 */
public class AutoDynamicsProcessor extends MixDynamicsProcessor {


    public AutoDynamicsProcessor(ChannelConfigBase base,
                                 Channel ch, boolean keySignal) {
        super(base, ch, keySignal);

        // auto flag
        attackTime = base.context.properties.booleanProperty(base.path + "/dyn/auto", false);
        // Registered with true instead of the channel's save flag.
        base.registry.register(attackTime, true);
    }


}
