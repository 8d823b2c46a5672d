/*
 * Base for effect modules, holding the bank whose parameter bindings subclasses read.
 */
package lorviDex.fx;

import lorviDex.channel.ChannelSource;

public abstract class EffectModule extends ChannelSource {
    protected final EffectBank bank;

    public EffectModule(EffectBank effectBank) {
        this.bank = effectBank;
    }
}
