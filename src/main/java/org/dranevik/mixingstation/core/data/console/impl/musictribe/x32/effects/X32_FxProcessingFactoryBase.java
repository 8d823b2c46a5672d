package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.binding2.BindingFactory;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleHost;
import lorviDex.property.Property;

/**
 * One effect slot of this console family. The effect modules bind their parameters to the slot's
 * raw parameters by index.
 */
public abstract class X32_FxProcessingFactoryBase extends ModuleHost {
	public final BindingFactory[] params;

	protected X32_FxProcessingFactoryBase(Property<ChannelSource> source, BindingFactory[] params) {
		super(source);
		this.params = params;
	}
}
