/*
 * Base for config-backed effects. It keeps the algorithm and takes references to its enabled and
 * level properties, so the effect and the config share those same objects.
 */
package lorviDex.effects6;

import lorviDex.channel.ChannelSource;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.property.Property;

public abstract class EffectBase extends ChannelSource {
    protected final ReverbAlgorithm config;

    public final Property<Boolean> enabled;
    public final Property<Float> level;

    public EffectBase(ReverbAlgorithm config) {
        this.config = config;
        this.enabled = config.enabled;
        this.level = config.level;
    }
}
