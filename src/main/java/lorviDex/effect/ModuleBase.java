/*
 * Base for effect modules; it keeps the effect set whose slots subclasses bind.
 */
package lorviDex.effect;

import lorviDex.channel.ChannelSource;

public abstract class ModuleBase extends ChannelSource {
    protected final EffectSet host;

    protected ModuleBase(EffectSet effectSet) {
        host = effectSet;
    }
}
