/*
 * Common base that keeps the effect factory whose params array every subclass reads its slots
 * from.
 */
package lorviDex.io;

import lorviDex.channel.ChannelSource;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public abstract class FxParamFactoryBase extends ChannelSource
{
	/**
	 * The factory object.
	 */
	public final X32_FxProcessingFactoryBase factory;

	/**
	 * The factory is stored as given and is final, so every property a subclass builds comes from
	 * this one object.
	 */
	protected FxParamFactoryBase(X32_FxProcessingFactoryBase factory)
	{
		this.factory = factory;
	}
}
