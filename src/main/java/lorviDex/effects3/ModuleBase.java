/*
 * Common base for effect modules that holds the effect bank whose parameter slots and meters
 * subclasses bind.
 */
package lorviDex.effects3;

import lorviDex.fx.EffectBank;
import lorviDex.channel.ChannelSource;

public abstract class ModuleBase extends ChannelSource {

	protected final EffectBank ef;

	public ModuleBase(EffectBank ef) {
		super();
		this.ef = ef;
	}
}
