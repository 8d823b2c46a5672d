/*
 * Binds a clean amp's five knobs and two switches to raw outputs 0 to 6, reusing RackAmpEffect's
 * parameter class for the knobs.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class JazzCleanAmpEffect extends EffectModuleBase {
    private Property<Float> volume;
    private Property<Float> bass;
    private Property<Float> middle;
    private Property<Float> treble;
    private Property<Float> outGain;
    private Property<Boolean> bright;
    private Property<Boolean> cabSim;

    public JazzCleanAmpEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        // All five knobs share RackAmpEffect.RackAmpParam and differ only in the label passed in.
        volume = processor.rawOutputs[0].floatParam(new RackAmpEffect.RackAmpParam("VOLUME"));
        bass = processor.rawOutputs[1].floatParam(new RackAmpEffect.RackAmpParam("BASS"));
        middle = processor.rawOutputs[2].floatParam(new RackAmpEffect.RackAmpParam("MIDDLE"));
        treble = processor.rawOutputs[3].floatParam(new RackAmpEffect.RackAmpParam("TREBLE"));
        outGain = processor.rawOutputs[4].floatParam(new RackAmpEffect.RackAmpParam("OUT GAIN"));
        // The two switches come after the knobs, so slot order matches the order of getParameters.
        bright = processor.rawOutputs[5].boolParam("BRIGHT");
        cabSim = processor.rawOutputs[6].boolParam("CAB SIM");
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Both switches are wrapped in FloatChoiceProperty so they fit the Float property array
        // while keeping slot order.
        return new Property[]{volume, bass, middle, treble, outGain, new FloatChoiceProperty(bright), new FloatChoiceProperty(cabSim)};
    }

    @Override
    public final String getName() {
        return "Jazz Clean Amp";
    }

    @Override
    public final String getCategory() {
        return "Guitar";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_jazzc_sm";
    }
}
