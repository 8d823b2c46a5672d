/*
 * Binds an eleven-control delay-into-reverb module. Slots 0 to 4 carry the delay time, feedback,
 * feedback high cut, delay level and the delay-to-reverb send. Slots 5 to 10 carry reverb
 * predelay, size, decay, damping, low cut and an input-to-reverb send. getParameters returns them
 * in slot order, and the nested PercentParam is reused by BbdDelayPreset for its feedback control.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.range.ConfigurableRange;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class DelayReverbPreset extends EffectModuleBase {
    private Property<Float> time, feedback, feedbackLP, delayLev, feedMix, predelay, size, decay, damping, loCut, feedHP;

    public DelayReverbPreset(EffectProcessor owner) {
        super(owner);
    }

    @Override
    public final void initParams() {
        lorviDex.binding2.BindingFactory o = processor.rawOutputs[0];
        ConfigurableRange e = new LinearRange("TIME", 1.0F, 3000.0F, 1.0F, " ms", 0, 0.0F);
        // As in the BBD delay, fixed is set on the time range before floatParam receives it.
        e.fixed = true;
        time = o.floatParam(e);
        feedback = processor.rawOutputs[1].floatParam(new PercentParam("Feedback"));
        // The HallReverbEffect range types take a label argument here, giving them labels specific
        // to this module.
        feedbackLP = processor.rawOutputs[2].floatParam(new HallReverbEffect.HiCutParam("Feed HiCut"));
        delayLev = processor.rawOutputs[3].floatParam(new PercentParam("DLY LEVEL"));
        feedMix = processor.rawOutputs[4].floatParam(new PercentParam("DLY->REV"));
        predelay = processor.rawOutputs[5].floatParam(new HallReverbEffect.PredelayParam());
        size = processor.rawOutputs[6].floatParam(new LinearRange("SIZE", 2.0F, 100.0F, 1.0F, "", 0, 0.0F));
        decay = processor.rawOutputs[7].floatParam(new LogParam("DECAY", 0.1F, 5.0F, 50.0F, " s", 2));
        damping = processor.rawOutputs[8].floatParam(new HallReverbEffect.DampingParam());
        loCut = processor.rawOutputs[9].floatParam(new HallReverbEffect.LoCutParam("REV LCUT"));
        // The field named feedHP holds the IN->REV percentage.
        feedHP = processor.rawOutputs[10].floatParam(new PercentParam("IN->REV"));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{time, feedback, feedbackLP, delayLev, feedMix, predelay, size, decay, damping, loCut, feedHP};
    }

    @Override
    public final String getName() {
        return "Delay / Reverb";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_del-rev_sm";
    }

    /**
     * Range shared by the four percentage controls here and by BbdDelayPreset's feedback; only the
     * label varies.
     */
    public static final class PercentParam extends LinearRange {
        public PercentParam(String nam) {
            super(nam, 0.0F, 100.0F, 1.0F, " %", 0, 0.0F);
        }
    }
}
