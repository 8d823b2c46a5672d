package lorviDex.effects4;

import lorviDex.channel.ChannelSource;

/**
 * Base class for effect algorithm modules.
 * Extends ChannelSource with a reference to the owning EffectProcessor.
 */
public abstract class EffectModuleBase extends ChannelSource {
    /** The owning EffectProcessor. */
    public final EffectProcessor processor;

    /**
     * The owning processor is fixed here for the module's lifetime, since the field is final; null
     * is not rejected.
     */
    public EffectModuleBase(EffectProcessor processor) {
        this.processor = processor;
    }
}
