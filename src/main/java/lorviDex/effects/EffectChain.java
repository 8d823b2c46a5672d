/*
 * Per-channel effect bank that creates a float binding for each parameter slot plus an integer
 * mode setting, registers each in the context's item registry, and builds the effect module for a
 * numeric effect index. All registry keys share a prefix made from the channel index plus 890. The
 * bank subscribes to its own mode property before giving it the value 3, so it is already
 * listening when that first value is set.
 */
package lorviDex.effects;

import lorviDex.deesser.DeEsserDynamics;
import lorviDex.effects3.Hypabass;
import lorviDex.effects3.TapDelay;
import lorviDex.fx.EffectBank;
import lorviDex.fxmodule2.AdtDoublerModule;
import lorviDex.fxmodule2.ChorusModule;
import lorviDex.fxmodule2.ClassicReverbModule;
import lorviDex.fxmodule2.EmtReverbModule;
import lorviDex.fxmodule2.FlangeModule;
import lorviDex.fxmodule2.GatedReverbModule;
import lorviDex.fxmodule2.HallReverbModule;
import lorviDex.fxmodule2.PhaserModule;
import lorviDex.fxmodule2.RoomReverbModule;
import lorviDex.fxmodule2.SymphChorusModule;
import lorviDex.fxmodule2.UnassignedModule;
import lorviDex.binding2.BindingFactory;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.registry.ItemRegistry;
import lorviDex.setting.IntegerSetting;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleInfo;

public final class EffectChain
extends EffectBank {
	public EffectChain(final Property<ChannelSource> mixChannelSource, final int channelIndex, final ProcessContext<?> r, final FloatValue[] output) {
		super(mixChannelSource, channelIndex, new BindingFactory[24], output);
		final ItemRegistry		registry	= r.getRegistry();
		// For channel 2 the prefix is "892/", so slot 0 is registered as "892/4098" and the mode
		// setting as "892/4196".
		final String			idBase		= (channelIndex + 890) + "/";
		
		for (int i = 0; i < params.length; i++) {
			// Each binding starts at 0.0 and is registered right away so it can be looked up by
			// its key.
			params[i] = new BindingFactory(
				registry,
				idBase + (4098 + i),
				Float.valueOf(0.0F)
			);
			registry.register(params[i]);
		}
		
		final IntegerSetting	modeSetting	= new IntegerSetting(registry, idBase + 4196);
		registry.register(modeSetting);
		modeSelector = modeSetting.property;
		modeSelector.addListener(this);
		modeSelector.setValue(Integer.valueOf(3), null);
	}

	@Override
	public final ModuleInfo[] listModules(final int mode) {
		return new ModuleInfo[0];
	}
	
	@Override
	public final ChannelSource createModule(final int effectIndex) {
		// Indices without a case, such as 0, 1, 6 or 15, get an UnassignedModule rather than null.
		switch (effectIndex) {
			case 	2	: return new ClassicReverbModule(this);
			case 	3	: return new HallReverbModule(this);
			case 	4	: return new EmtReverbModule(this);
			case	5	: return new RoomReverbModule(this);
			case	7	: return new FlangeModule(this);
			case 	8	: return new ChorusModule(this);
			case	9	: return new AdtDoublerModule(this);
			case	12	: return new SymphChorusModule(this);
			case	13	: return new Hypabass(this);
			case	14	: return new GatedReverbModule(this);
			case	16	: return new PhaserModule(this);
			case	21	: return new DeEsserDynamics(this);
			case	35	: return new TapDelay(this);
			default		: return new UnassignedModule(this);
		}
	}
}
