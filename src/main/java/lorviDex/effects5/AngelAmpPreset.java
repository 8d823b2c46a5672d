/*
 * Declares the guitar amp module's twelve controls and reports its name, category and icon.
 * initParams binds each control to the raw output slot of the same position: slots 0 to 7 get
 * float ranges built from RackAmpEffect.RackAmpParam, and slots 8 to 11 get on/off switches.
 * getParameters returns those bound properties in slot order, so initParams has to run first or
 * the array holds nulls.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class AngelAmpPreset extends EffectModuleBase {
    private Property<Float> gain, bass, middle, treble, presence, master, outGain, sag;
    private Property<Boolean> cabSim, midBoost, bright, bottom;

    public AngelAmpPreset(EffectProcessor moduleContainer) {
        super(moduleContainer);
    }

    @Override
    public final void initParams() {
        gain = processor.rawOutputs[0].floatParam(new RackAmpEffect.RackAmpParam("GAIN"));
        bass = processor.rawOutputs[1].floatParam(new RackAmpEffect.RackAmpParam("BASS"));
        middle = processor.rawOutputs[2].floatParam(new RackAmpEffect.RackAmpParam("MIDDLE"));
        treble = processor.rawOutputs[3].floatParam(new RackAmpEffect.RackAmpParam("TREBLE"));
        presence = processor.rawOutputs[4].floatParam(new RackAmpEffect.RackAmpParam("PRESENCE"));
        master = processor.rawOutputs[5].floatParam(new RackAmpEffect.RackAmpParam("MASTER"));
        outGain = processor.rawOutputs[6].floatParam(new RackAmpEffect.RackAmpParam("OUT GAIN"));
        sag = processor.rawOutputs[7].floatParam(new RackAmpEffect.RackAmpParam("SAG"));
        // The four switches take slots 8 to 11, right after the eight float controls, and get
        // plain string labels rather than range objects.
        cabSim = processor.rawOutputs[8].boolParam("CAB SIM");
        midBoost = processor.rawOutputs[9].boolParam("MID BOOST");
        bright = processor.rawOutputs[10].boolParam("BRIGHT");
        bottom = processor.rawOutputs[11].boolParam("BOTTOM");
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Each boolean is wrapped in a new FloatChoiceProperty on every call so that the array can
        // be typed as Property<Float>. Entry 8 is therefore the CAB SIM switch bound to slot 8.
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
