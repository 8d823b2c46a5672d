/*
 * Concrete bank that owns 24 registered parameter bindings and a registered pair of source
 * selectors, and maps numeric effect ids to module instances. The constructor wires a type
 * selector for this bank, listens to it, and creates and registers the bindings. It then sets the
 * starting type to 10, which createModule turns into a tap delay. listModules offers the eleven
 * ids that have a real effect and builds a fresh module for each.
 */
package lorviDex.fx;

import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleInfo;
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
import lorviDex.fxmodule2.TapDelayModule;
import lorviDex.fxmodule2.UnassignedModule;
import lorviDex.binding2.BindingFactory;
import lorviDex.param.SourcePairValue;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.registry.ItemRegistry;

import java.util.ArrayList;

public final class ModuleBank extends EffectBank {
    public String name;
    public Property<Integer> sourceA;
    public Property<Integer> sourceB;

    public ModuleBank(Property<ChannelSource> property, int i, ProcessContext<?> processContext, FloatValue[] floatValueArr) {
        super(property, i, new BindingFactory[24], floatValueArr);
        ItemRegistry itemRegistry = processContext.getRegistry();
        this.modeSelector = new FxTypeSelector(processContext, i);
        // The listener is added before the starting value is set at the end of the constructor.
        this.modeSelector.addListener(this);
        int i2 = 0;
        while (true) {
            BindingFactory[] paramValues = this.params;
            if (i2 < paramValues.length) {
                // Bank 1, parameter 5 is registered as "26/6/1/5" with a start value of 0. Module
                // classes later read these bindings by slot number.
                paramValues[i2] = new BindingFactory(itemRegistry, "26/6/" + i + "/" + i2, 0.0f);
                ItemRegistry itemRegistry2 = itemRegistry;
                itemRegistry2.register(this.params[i2]);
                itemRegistry = itemRegistry2;
                i2++;
            } else {
                this.sourceA = processContext.properties.integerProperty(null, 0);
                this.sourceB = processContext.properties.integerProperty(null, 0);
                // Both sources start at 0 and are registered as one item keyed by bank, for
                // example "26/8/3" for bank 3.
                itemRegistry.register(new SourcePairValue(itemRegistry, "26/8/" + i, this.sourceA, this.sourceB));
                // Null state stores 10 without looking up a preset.
                this.modeSelector.setValue(10, null);
                return;
            }
        }
    }

    @Override
    public final ChannelSource createModule(int i) {
        // Ids 6, 11, 13 and 15, and any id outside 2 to 16, yield UnassignedModule. Each call
        // builds a new instance.
        switch (i) {
            case 2:
                return new ClassicReverbModule(this);
            case 3:
                return new HallReverbModule(this);
            case 4:
                return new EmtReverbModule(this);
            case 5:
                return new RoomReverbModule(this);
            case 6:
            default:
                return new UnassignedModule(this);
            case 7:
                return new FlangeModule(this);
            case 8:
                return new ChorusModule(this);
            case 9:
                return new AdtDoublerModule(this);
            case 10:
                return new TapDelayModule(this);
            case 11:
                return new UnassignedModule(this);
            case 12:
                return new SymphChorusModule(this);
            case 13:
                return new UnassignedModule(this);
            case 14:
                return new GatedReverbModule(this);
            case 15:
                return new UnassignedModule(this);
            case 16:
                return new PhaserModule(this);
        }
    }

    @Override
    public final ModuleInfo[] listModules(int i) {
        // The argument i is not read. The order here sets the listing order, with tap delay first
        // and the four unassigned ids left out.
        int[] moduleIds = {10, 4, 3, 2, 5, 9, 8, 7, 16, 12, 14};
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < 11; i2++) {
            int i3 = moduleIds[i2];
            arrayList.add(new ModuleInfo(createModule(i3), i3));
        }
        return (ModuleInfo[]) arrayList.toArray(new ModuleInfo[0]);
    }
}
