package lorviDex.room;

import lorviDex.fx.EffectBank;
import lorviDex.control.AlgorithmSelector;
import lorviDex.modules.ModuleInfo;
import lorviDex.channel.ChannelSource;
import lorviDex.effects3.ChorusModule;
import lorviDex.effects3.DeEsserModule;
import lorviDex.effects3.DoublerModule;
import lorviDex.effects3.DynEqModule;
import lorviDex.effects3.FlangerModule;
import lorviDex.effects3.GatedReverb;
import lorviDex.effects3.Hypabass;
import lorviDex.effects3.SmrEmtReverb;
import lorviDex.effects3.SymphonicChorus;
import lorviDex.effects3.TapDelay;
import lorviDex.binding2.BindingFactory;
import lorviDex.fxmodule2.UnassignedModule;
import lorviDex.process.ProcessContext;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;

public final class RoomModule extends EffectBank {

	public String label;
	public Property<Integer> modeSetting;
	public Property<Integer> typeSetting;

	/**
	 * One slot of the room rack. It is an EffectBank whose 35 parameter bindings are registered
	 * under per-slot keys. It holds an algorithm selector that starts at 4. Its factory maps
	 * algorithm numbers to effect modules.
	 */
	public RoomModule(Property<ChannelSource> ch, int idx, ProcessContext<?> ctx,
			FloatValue[] sh) {
		// Thirty-five bindings cover slots 0 to 34, the highest index DynEqModule uses.
		super(ch, idx, new BindingFactory[35], sh);
		modeSetting = BaseProperty.<Integer>of(0);
		typeSetting = BaseProperty.<Integer>of(0);

		// register parameters
		ItemRegistry r = ctx.getRegistry();
		for(int i = 0; i < params.length; i++)
			r.register(params[i] = new BindingFactory(r, "5897/" + idx + "/" + i, 0));

		// init controller
		(modeSelector = new AlgorithmSelector(idx)).addListener(this);
		// The selection starts at algorithm 4, which createModule maps to SmrEmtReverb.
		modeSelector.setValue(4, null);
	}

	@Override
	public final ChannelSource createModule(int algo) {
		// Every call builds a new instance. Numbers 2, 3 and 5 give SmrEmtReverb subclasses that
		// differ only in name, and any number not listed gives UnassignedModule.
		switch(algo) {
		case 4:
			return new SmrEmtReverb(this);

		case 2:
			return new SmrClassicModule(this, this);

		case 3:
			return new SmrLiveModule(this, this);

		case 5:
			return new SmrRoomModule(this, this);

		case 35:
			return new TapDelay(this);

		case 14:
			return new GatedReverb(this);

		case 7:
			return new FlangerModule(this);

		case 8:
			return new ChorusModule(this);

		case 9:
			return new DoublerModule(this);

		case 12:
			return new SymphonicChorus(this);

		case 21:
			return new DeEsserModule(this);

		case 13:
			return new Hypabass(this);

		case 28:
			return new DynEqModule(this);
		}
		return new UnassignedModule(this);
	}

	@Override
	public final ModuleInfo[] listModules(int idx) {
		// This array sets the order of the module list, which differs from numeric order.
		int[] ids = new int[] { 4, 3, 2, 5, 35, 9, 8, 7, 12, 14, 13, 21, 28 };
		List<ModuleInfo> r = new ArrayList<ModuleInfo>();
		for(int i = 0; i < ids.length; i++) {
			// Each entry pairs a fresh module instance with its algorithm number.
			ChannelSource src = createModule(ids[i]);
			r.add(new ModuleInfo(src, ids[i]));
		}
		return r.toArray(new ModuleInfo[0]);
	}
}
