package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

/**
 * Guitar amp preset with eight knobs on outputs 0 to 7 and four switches on outputs 8 to 11.
 */
public final class AngelAmpPreset extends EffectModuleBase {
    private Property<Float> gain, bass, middle, treble, presence, master, outGain, sag;
    private Property<Boolean> cabSim, midBoost, bright, bottom;

    public AngelAmpPreset(EffectProcessor moduleContainer) {
        super(moduleContainer);
    }

    @Override
    public final void initParams() {
        // Each field is bound to a fixed raw output index. Changing an index here moves which
        // stored value the control reads and writes.
        gain = processor.rawOutputs[0].bind(new AmpParams.KnobParam("GAIN"));
        bass = processor.rawOutputs[1].bind(new AmpParams.KnobParam("BASS"));
        middle = processor.rawOutputs[2].bind(new AmpParams.KnobParam("MIDDLE"));
        treble = processor.rawOutputs[3].bind(new AmpParams.KnobParam("TREBLE"));
        presence = processor.rawOutputs[4].bind(new AmpParams.KnobParam("PRESENCE"));
        master = processor.rawOutputs[5].bind(new AmpParams.KnobParam("MASTER"));
        outGain = processor.rawOutputs[6].bind(new AmpParams.KnobParam("OUT GAIN"));
        sag = processor.rawOutputs[7].bind(new AmpParams.KnobParam("SAG"));
        cabSim = processor.rawOutputs[8].bindToggle("CAB SIM");
        midBoost = processor.rawOutputs[9].bindToggle("MID BOOST");
        bright = processor.rawOutputs[10].bindToggle("BRIGHT");
        bottom = processor.rawOutputs[11].bindToggle("BOTTOM");
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The order matches the output indices 0 to 11. Toggles are wrapped in FloatChoiceProperty
        // so every entry can be returned as Property<Float>. Before initParams runs, the plain
        // entries are null.
        return new Property[]{gain, bass, middle, treble, presence, master, outGain, sag, new FloatChoiceProperty(cabSim), new FloatChoiceProperty(midBoost), new FloatChoiceProperty(bright), new FloatChoiceProperty(bottom)};
    }

    @Override
    public final String getName() {
        return "Angel Amp";
    }

    @Override
    public final String getCategory() {
        return "Guitar";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_angel_sm";
    }
}
