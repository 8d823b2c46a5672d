/*
 * Binds the hall reverb's eleven controls to raw outputs 0 to 10 and lists them in that order in
 * getParameters. The nested parameter classes are public, and GatedReverbEffect builds its
 * predelay, diffusion, lo cut and hi cut from them. The three frequency classes format through
 * lookup and StringCodec.formatFrequency, and each overrides format to return the same text as
 * formatValue.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.FrequencyParam;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;
import lorviDex.property.Property;
import lorviDex.text.StringCodec;

public final class HallReverbEffect extends EffectModuleBase {
    private Property<Float> predelay;
    private Property<Float> size;
    private Property<Float> decay;
    private Property<Float> bassMult;
    private Property<Float> damping;
    private Property<Float> spread;
    private Property<Float> hiCut;
    private Property<Float> shape;
    private Property<Float> modSpread;
    private Property<Float> diffusion;
    private Property<Float> modSpeed;

    public HallReverbEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        predelay = processor.rawOutputs[0].floatParam(new PredelayParam());
        size = processor.rawOutputs[1].floatParam(new LinearRange("SIZE", 2.0F, 100.0F, 1.0F, "", 0, 0.0F));
        // Decay is logarithmic from 0.2 to 5 s, shown with two decimals.
        decay = processor.rawOutputs[2].floatParam(new LogParam("DECAY", 0.2F, 5.0F, 100.0F, " s", 2));
        // Bass multiplier is logarithmic between 0.5 and 2.0, shown with no decimals.
        bassMult = processor.rawOutputs[3].floatParam(new LogParam("BASS MULT", 0.5F, 2.0F, 50.0F, "", 0));
        damping = processor.rawOutputs[4].floatParam(new DampingParam());
        // Slot 5 is stored in spread but uses LoCutParam, so it ranges from 20 to 400 and prints
        // as a frequency.
        spread = processor.rawOutputs[5].floatParam(new LoCutParam());
        hiCut = processor.rawOutputs[6].floatParam(new HiCutParam());
        shape = processor.rawOutputs[7].floatParam(new ShapeParam());
        // modSpread is the field that receives the 0 to 50 SpreadParam.
        modSpread = processor.rawOutputs[8].floatParam(new SpreadParam());
        diffusion = processor.rawOutputs[9].floatParam(new DiffusionParam());
        modSpeed = processor.rawOutputs[10].floatParam(new ModSpeedParam());
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{predelay, size, decay, bassMult, damping, spread, hiCut, shape, modSpread, diffusion, modSpeed};
    }

    @Override
    public final String getName() {
        return "Hall Reverb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_ambi_sm";
    }

    public static final class PredelayParam extends LinearRange {
        public PredelayParam() {
            super("Predelay", 0.0F, 200.0F, 1.0F, " ms", 0, 0.0F);
        }
    }

    public static final class HiCutParam extends FrequencyParam {
        @Override
        public final String formatValue(float value) {
            // The value first passes through the inherited lookup, and the result of lookup is
            // what gets printed.
            value = lookup(value);
            return StringCodec.formatFrequency(value);
        }

        @Override
        public final String format(float value) {
            // format delegates here so both entry points print the same frequency text.
            return this.formatValue(value);
        }

        public HiCutParam(String name) {
            // Range 200 to 20000; this constructor leaves value untouched.
            super(200.0F, 20000.0F, 50.0F, name);
        }

        public HiCutParam() {
            this("Hi cut");
            // Chaining to the named constructor first means value is set after the range, and only
            // on this path, so a named instance such as HI FREQ does not get it.
            this.value = 1.0F;
        }
    }

    public static final class LoCutParam extends FrequencyParam {
        @Override
        public final String formatValue(float value) {
            value = lookup(value);
            return StringCodec.formatFrequency(value);
        }

        @Override
        public final String format(float value) {
            return this.formatValue(value);
        }

        public LoCutParam(String name) {
            // Range 20 to 400, used for lo cut and, in this class, also for the spread slot.
            super(20.0F, 400.0F, 50.0F, name);
        }

        public LoCutParam() {
            // Unlike HiCutParam, the default form sets no start value.
            this("Lo cut");
        }
    }

    public static final class DampingParam extends FrequencyParam {
        @Override
        public final String formatValue(float value) {
            value = lookup(value);
            return StringCodec.formatFrequency(value);
        }

        @Override
        public final String format(float value) {
            return this.formatValue(value);
        }

        public DampingParam() {
            // Damping shares the cut classes' frequency formatting, over 1000 to 20000.
            super(1000.0F, 20000.0F, 50.0F, "Damping");
        }
    }

    public static final class DiffusionParam extends LinearRange {
        public DiffusionParam() {
            super("Diffusion", 1.0F, 30.0F, 1.0F, "", 0, 0.0F);
        }
    }

    public static final class ShapeParam extends LinearRange {
        public ShapeParam() {
            // Shape spans 0 to 250, the widest linear range among these classes.
            super("Shape", 0.0F, 250.0F, 5.0F, "", 0, 0.0F);
        }
    }

    public static final class SpreadParam extends LinearRange {
        public SpreadParam() {
            super("Spread", 0.0F, 50.0F, 1.0F, "", 0, 0.0F);
        }
    }

    public static final class ModSpeedParam extends LinearRange {
        public ModSpeedParam() {
            super("Mod speed", 0.0F, 100.0F, 1.0F, "", 0, 0.0F);
        }
    }
}
