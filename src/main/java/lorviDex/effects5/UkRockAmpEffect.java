/*
 * UK Rock Amp effect module in the Guitar category. initParams binds eight float controls to raw
 * outputs 0 to 7, all built from RackAmpEffect.RackAmpParam and differing only in label. It also
 * binds a CAB SIM boolean on output 8. getParameters returns all nine in output order and wraps
 * the boolean in a FloatChoiceProperty so it sits in the same Property array as the floats.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.property.Property;

public final class UkRockAmpEffect extends EffectModuleBase {
    private Property<Float> gain;
    private Property<Float> bass;
    private Property<Float> middle;
    private Property<Float> treble;
    private Property<Float> presence;
    private Property<Float> master;
    private Property<Float> outGain;
    private Property<Float> sag;
    private Property<Boolean> cabSim;

    public UkRockAmpEffect(EffectProcessor effectProcessor) {
        super(effectProcessor);
    }

    @Override
    public final void initParams() {
        this.gain = this.processor.rawOutputs[0].floatParam(new RackAmpEffect.RackAmpParam("GAIN"));
        this.bass = this.processor.rawOutputs[1].floatParam(new RackAmpEffect.RackAmpParam("BASS"));
        this.middle = this.processor.rawOutputs[2].floatParam(new RackAmpEffect.RackAmpParam("MIDDLE"));
        this.treble = this.processor.rawOutputs[3].floatParam(new RackAmpEffect.RackAmpParam("TREBLE"));
        this.presence = this.processor.rawOutputs[4].floatParam(new RackAmpEffect.RackAmpParam("PRESENCE"));
        this.master = this.processor.rawOutputs[5].floatParam(new RackAmpEffect.RackAmpParam("MASTER"));
        this.outGain = this.processor.rawOutputs[6].floatParam(new RackAmpEffect.RackAmpParam("OUT GAIN"));
        this.sag = this.processor.rawOutputs[7].floatParam(new RackAmpEffect.RackAmpParam("SAG"));
        // CAB SIM is the only boolean and sits on the last output, 8. Here boolParam gets just a
        // label, unlike the unlabelled toggles built with null, 0 and 1.
        this.cabSim = this.processor.rawOutputs[8].boolParam("CAB SIM");
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The wrapper is created on every call, so each call returns a new FloatChoiceProperty
        // around the same cabSim.
        return new Property[]{this.gain, this.bass, this.middle, this.treble, this.presence, this.master, this.outGain, this.sag, new FloatChoiceProperty(this.cabSim)};
    }

    @Override
    public final String getName() {
        return "UK Rock Amp";
    }

    @Override
    public final String getCategory() {
        return "Guitar";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_ukrock_sm";
    }
}
