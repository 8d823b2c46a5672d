/*
 * Gated reverb module binding bank slots 0 to 8: five float controls with explicit ranges, two
 * choices, and low and high cut frequency ranges. getParameters puts the float controls first and
 * the two choices, wrapped in IntFloatConverter, last, so its order differs from slot order.
 */
package lorviDex.fxmodule2;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class GatedReverbModule extends EffectModule {
    public Property<Float> attack;
    public Property<Float> diffusion;
    public Property<Float> hiCut;
    public Property<Float> hold;
    public Property<Float> loCut;
    public Property<Integer> mode;
    public Property<Float> predelay;
    public Property<Float> release;
    public Property<Integer> stereoMode;

    public GatedReverbModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        // Predelay's range begins at 1 ms and the other time controls at 0. Attack tops out at 430
        // ms, while hold and release reach 500 ms.
        this.predelay = this.bank.params[0].floatParam("Predelay", 1.0f, 155.0f, 1.0f, false, "ms", 0, 0.0f);
        this.mode = this.bank.params[1].choiceParam("Mode", new String[]{"Classic", "Panner", "Power"}, 0);
        this.attack = this.bank.params[2].floatParam("Attack", 0.0f, 430.0f, 1.0f, false, "ms", 0, 0.0f);
        this.hold = this.bank.params[3].floatParam("Hold", 0.0f, 500.0f, 1.0f, false, "ms", 0, 0.0f);
        this.release = this.bank.params[4].floatParam("Release", 0.0f, 500.0f, 1.0f, false, "ms", 0, 0.0f);
        this.stereoMode = this.bank.params[5].choiceParam("StMode", new String[]{"Mono", "Stereo", "Wide"}, 0);
        // Diffusion is the only control here with a 0.1 step and no unit, covering 0 to 10.
        this.diffusion = this.bank.params[6].floatParam("Diffusion", 0.0f, 10.0f, 0.1f, false, "", 1, 0.0f);
        this.loCut = this.bank.params[7].floatParam(new LoCutParam());
        this.hiCut = this.bank.params[8].floatParam(new HiCutParam());
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.predelay, this.attack, this.hold, this.release, this.diffusion, this.loCut, this.hiCut, new IntFloatConverter(this.mode), new IntFloatConverter(this.stereoMode)};
    }

    @Override
    public final String getName() {
        return "Gated Verb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    /**
     * High cut covers 400 to 20000 and low cut 20 to 6000, so the two ranges overlap between 400
     * and 6000.
     */
    public static final class HiCutParam extends FrequencyParam {
        public HiCutParam() {
            super(400.0f, 20000.0f);
        }

        @Override
        public final String getLabel() {
            return "HiCut";
        }
    }

    public static final class LoCutParam extends FrequencyParam {
        public LoCutParam() {
            super(20.0f, 6000.0f);
        }

        @Override
        public final String getLabel() {
            return "LoCut";
        }
    }
}
