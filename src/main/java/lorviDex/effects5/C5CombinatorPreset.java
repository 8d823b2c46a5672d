/*
 * Sets up a five-band dynamics module. initParams binds global controls on raw output slots 0 to
 * 9, builds five CombinatorBand objects that each claim one state slot and four raw outputs, and
 * then binds mix on slot 30. getParameters flattens all of this into one 30-entry Property<Float>
 * array, wrapping the choice and boolean properties so that every entry has one type. The band
 * fields exist only after initParams has run.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.params.LinearRange;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class C5CombinatorPreset extends EffectModuleBase {
    public Property<Float> threshold, gain, mix, sbc, attack, release;
    public Property<Integer> ratio, slope;
    public Property<Boolean> autoRelease, sbcOn;
    public CombinatorBand band0, band1, band2, band3, band4;

    public C5CombinatorPreset(EffectProcessor processor) {
        super(processor);
    }

    @Override
    public final void initParams() {
        threshold = processor.rawOutputs[0].floatParam("Thr", -40f, 0f, 0.1f, false, " dB", 1, 0f);
        gain = processor.rawOutputs[1].floatParam("Gain", -10f, 10f, 0.1f, false, " dB", 1, 0f);
        // Ratio lists fourteen labels and slope lists two; both are Property<Integer>, and
        // getParameters wraps them in IntFloatConverter.
        ratio = processor.rawOutputs[2].choiceParam("Ratio", new String[]{"1.1", " 1.2", " 1.3", " 1.5", " 1.7", " 2.0", " 2.5", " 3.0", " 3.5", " 4.0", " 5.0", " 7.0", " 10.0", "100.0"});
        slope = processor.rawOutputs[3].choiceParam("Slope", new String[]{"24", "48"});
        attack = processor.rawOutputs[5].floatParam("Attack", 0f, 20f, 1f, false, "", 0, 0f);
        release = processor.rawOutputs[6].floatParam("Release", 20f, 3000f, 200f, true, " ms", 0, 0f);
        autoRelease = processor.rawOutputs[7].boolParam("Auto release");
        sbc = processor.rawOutputs[8].floatParam("SBC", 1f, 10f, 1f, false, "", 0, 0f);
        sbcOn = processor.rawOutputs[9].boolParam("SBC on");
        // Bands 0 to 4 take paramSlots[offs] through paramSlots[offs + 4] of the six slots each
        // processor owns.
        int offs = processor.index * 6;
        band0 = new CombinatorBand(processor, 0, offs);
        band1 = new CombinatorBand(processor, 1, offs);
        band2 = new CombinatorBand(processor, 2, offs);
        band3 = new CombinatorBand(processor, 3, offs);
        band4 = new CombinatorBand(processor, 4, offs);
        mix = processor.rawOutputs[30].floatParam("Mix", 0f, 100f, 1f, false, " %", 0, 1f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The order is nine globals, then threshold, gain, width and bypass for each band, then
        // mix. In slot order, width (slots 25 to 29) comes after bypass (slots 20 to 24) instead.
        return new Property[]{threshold, gain, new IntFloatConverter(ratio), new IntFloatConverter(slope), attack, release, new FloatChoiceProperty(autoRelease), sbc, new FloatChoiceProperty(sbcOn),
            band0.threshold, band0.gain, band0.width, new FloatChoiceProperty(band0.bypass),
            band1.threshold, band1.gain, band1.width, new FloatChoiceProperty(band1.bypass),
            band2.threshold, band2.gain, band2.width, new FloatChoiceProperty(band2.bypass),
            band3.threshold, band3.gain, band3.width, new FloatChoiceProperty(band3.bypass),
            band4.threshold, band4.gain, band4.width, new FloatChoiceProperty(band4.bypass), mix};
    }

    @Override
    public final String getName() {
        return "C5 Combinator";
    }

    @Override
    public final String getCategory() {
        return "Dynamics";
    }


    @Override
    public final String getIconName() {
        return "wing_fx_c5-cmb_sm";
    }

    public static final class CombinatorBand {
        public FloatValue stage;
        public final Property<Float> threshold, gain, width;
        public final Property<Boolean> bypass;

        /**
         * Each band spreads its controls over four blocks of five raw outputs. For index 2,
         * threshold is slot 12, gain 17, bypass 22 and width 27, and the labels read Thr 3, Gain 3
         * and so on.
         */
        CombinatorBand(EffectProcessor module, int index, int offs) {
            stage = module.paramSlots[offs + index];
            stage.owner = null;
            int num;
            // num is assigned inside this first label expression and reused by the three lines
            // below, so this line must stay first.
            threshold = module.rawOutputs[index + 10].floatParam(new GainTrimParam("Thr " + (num = index + 1)));
            gain = module.rawOutputs[index + 15].floatParam(new GainTrimParam("Gain " + num));
            bypass = module.rawOutputs[index + 20].boolParam("Bypass " + num);
            width = module.rawOutputs[index + 25].floatParam(new WidthParam("Width " + num));
        }
    }

    /**
     * Range shared by every band's width control; only the label varies.
     */
    static final class WidthParam extends LinearRange {
        public WidthParam(String nam) {
            super(nam, -50f, 50f, 1f, "", 1, 0.5f);
        }
    }

    /**
     * Range shared by every band's threshold and gain controls, with a dB unit string.
     */
    static final class GainTrimParam extends LinearRange {
        public GainTrimParam(String nam) {
            super(nam, -10f, 10f, 0.1f, " dB", 1, 0.5f);
        }
    }
}
