/*
 * Hosts one effect: a mode property chooses which effect module is active, and fifteen indexed
 * float parameters hold that module's settings. The constructor derives a base parameter number
 * from a copy of the layout set to the last mains position. It registers the mode property at that
 * number and the slots at the fifteen numbers after it, then listens to the mode and attaches the
 * module for its current value. createModule turns a mode value into a module instance, which
 * reads its parameters from slots.
 */
package lorviDex.effect;

import lorviDex.process.ProcessContext;
import lorviDex.channel6.ChannelLayout;
import lorviDex.channel.ChannelSource;
import lorviDex.modules.ModuleHost;
import lorviDex.modules.ModuleInfo;
import lorviDex.fader.IndexedFloatParam;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.registry.ItemRegistry;

public final class EffectSet extends ModuleHost {

    ParameterSet host;
    IndexedFloatParam[] slots;

    /**
     * Values not listed, including 1 and anything above 25, return null.
     */
    @Override
    public final ChannelSource createModule(int fxIndex) {
        switch (fxIndex) {
            case 0:
                return new NoEffectModule(this);
            case 2:
                return new PlateReverbModule(this);
            case 3:
                return new AmbienceReverbModule(this);
            case 4:
                return new SmallRoomReverb(this);
            case 5:
                return new MediumRoomReverbModule(this);
            case 6:
                return new LargeRoomReverbModule(this);
            case 7:
                return new HallReverbModule(this);
            case 8:
                return new CathedralReverbModule(this);
            case 9:
                return new GatedReverbModule(this);
            case 10:
                return new SpringReverb(this);
            case 11:
                return new MonoReverbModule(this);
            case 12:
                return new TapeEchoDelayModule(this);
            case 13:
                return new StereoDelay(this);
            case 14:
                return new PingPongDelayModule(this);
            case 15:
                return new MultitapDelayModule(this);
            case 16:
                return new PhaserModule(this);
            case 17:
                return new TremoloModule(this);
            case 18:
                return new RotaryEffect(this);
            case 19:
                return new MonoChorusModule(this);
            case 20:
                return new StereoChorus(this);
            case 21:
                return new FlangerModule(this);
            case 22:
                return new ModDelayModule(this);
            case 23:
                return new SweepFilterManualModule(this);
            case 24:
                return new SweepFilterAutoEffect(this);
            case 25:
                return new SweepFilterAutoModule(this);
        }
        return null;
    }

    @Override
    public final ModuleInfo[] listModules(int fxIndex) {
        // fxIndex is ignored, and every call returns range(2, 30).
        return range(2, 30);
    }

    public EffectSet(Property<ChannelSource> source, int cursorIndex, ProcessContext<?> context) {
        super(source);
        this.host = context.parameters;
        ItemRegistry registry = context.getRegistry();
        ChannelLayout layout = new ChannelLayout(context.layout);
        // A separate ChannelLayout over the context layout is switched to the mains range and
        // given count - 1, its last position, before any of its offsets are read.
        layout.selectType(layout.config.mains);
        layout.setLevel(layout.config.mains.count - 1);
        // Each cursor index takes its own block of 31 numbers, so cursor 2 starts 62 after cursor
        // 0. The mode sits at start and the slots at start + 1 through start + 15.
        int start = layout.baseOffset + layout.offsetOfRule(11) + 6 + cursorIndex * 31;
        // The default 2 is the value createModule maps to PlateReverbModule.
        this.modeSelector = context.properties.integerProperty(String.valueOf(start), 2);
        registry.register(this.modeSelector);
        this.slots = new IndexedFloatParam[15];
        for (int i = 0; i < this.slots.length; i++) {
            IndexedFloatParam p = new IndexedFloatParam(registry, start + 1 + i);
            registry.register(p);
            this.slots[i] = p;
        }
        // Registers this object as the mode's listener, then attaches the module for the mode's
        // current value.
        this.modeSelector.addListener(this);
        attach(this.modeSelector.getValue(), this);
    }
}
