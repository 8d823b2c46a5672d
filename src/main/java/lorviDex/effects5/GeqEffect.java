/*
 * Models a 31-band graphic EQ plus a type switch as one effect module. initParams binds the type
 * to raw output 0 and the bands, from low to high, to outputs 1 to 31. getValues and getGainValues
 * are parallel arrays: position i in the first is the band whose frequency in Hz sits at position
 * i in the second. getParameters returns only the band list, so the type switch stays reachable
 * through its public field alone.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.filter.GraphicEqBands;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;

public final class GeqEffect extends EffectModuleBase implements GraphicEqBands {
    public Property<Float> band20;     // 20Hz
    public Property<Float> band25;     // 25Hz
    public Property<Float> band31;     // 31Hz
    public Property<Float> band40;     // 40Hz
    public Property<Float> band50;     // 50Hz
    public Property<Float> band63;     // 63Hz
    /**
     * From here on each band's frequency is given by its position in getGainValues.
     */
    public Property<Float> band80;
    public Property<Float> band100;
    public Property<Float> band125;
    public Property<Float> band160;
    public Property<Float> band200;
    public Property<Float> band250;
    public Property<Float> band315;
    public Property<Float> band400;
    public Property<Float> band500;
    public Property<Float> band630;
    public Property<Float> band800;
    public Property<Float> band1k;
    public Property<Float> band1k25;
    public Property<Float> band1k6;
    public Property<Float> band2k;
    public Property<Float> band2k5;
    public Property<Float> band3k15;
    public Property<Float> band4k;
    public Property<Float> band5k;
    public Property<Float> band6k3;
    public Property<Float> band8k;
    public Property<Float> band10k;
    public Property<Float> band12k5;
    public Property<Float> band16k;
    public Property<Float> band20k;
    /**
     * Choice index over STD and TRU, bound to raw output 0 ahead of all bands.
     */
    public Property<Integer> geqType;

    public GeqEffect(EffectProcessor fxchannel) {
        super(fxchannel);
    }

    @Override
    public final void initParams() {
        // The type takes slot 0, so every band slot is its position in getValues plus one; band1k,
        // for example, is position 17 and slot 18.
        geqType = processor.rawOutputs[0].choiceParam("GEQ TYPE", new String[]{"STD", "TRU"});
        // All 31 bands share the same range, -15 to 15 dB shown with one decimal; only the label
        // differs.
        band20 = processor.rawOutputs[1].floatParam(new LinearRange("20", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band25 = processor.rawOutputs[2].floatParam(new LinearRange("25", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band31 = processor.rawOutputs[3].floatParam(new LinearRange("31  ", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band40 = processor.rawOutputs[4].floatParam(new LinearRange("40", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band50 = processor.rawOutputs[5].floatParam(new LinearRange("50", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band63 = processor.rawOutputs[6].floatParam(new LinearRange("63", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band80 = processor.rawOutputs[7].floatParam(new LinearRange("80", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band100 = processor.rawOutputs[8].floatParam(new LinearRange("100", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band125 = processor.rawOutputs[9].floatParam(new LinearRange("125", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band160 = processor.rawOutputs[10].floatParam(new LinearRange("160", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band200 = processor.rawOutputs[11].floatParam(new LinearRange("200", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band250 = processor.rawOutputs[12].floatParam(new LinearRange("250", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band315 = processor.rawOutputs[13].floatParam(new LinearRange("315", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band400 = processor.rawOutputs[14].floatParam(new LinearRange("400", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band500 = processor.rawOutputs[15].floatParam(new LinearRange("500", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band630 = processor.rawOutputs[16].floatParam(new LinearRange("630", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band800 = processor.rawOutputs[17].floatParam(new LinearRange("800", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band1k = processor.rawOutputs[18].floatParam(new LinearRange("1k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band1k25 = processor.rawOutputs[19].floatParam(new LinearRange("1k25", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band1k6 = processor.rawOutputs[20].floatParam(new LinearRange("1k6", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band2k = processor.rawOutputs[21].floatParam(new LinearRange("2k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band2k5 = processor.rawOutputs[22].floatParam(new LinearRange("2k5", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band3k15 = processor.rawOutputs[23].floatParam(new LinearRange("3k15", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band4k = processor.rawOutputs[24].floatParam(new LinearRange("4k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band5k = processor.rawOutputs[25].floatParam(new LinearRange("5k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band6k3 = processor.rawOutputs[26].floatParam(new LinearRange("6k3", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band8k = processor.rawOutputs[27].floatParam(new LinearRange("8k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band10k = processor.rawOutputs[28].floatParam(new LinearRange("10k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band12k5 = processor.rawOutputs[29].floatParam(new LinearRange("12k5", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        band16k = processor.rawOutputs[30].floatParam(new LinearRange("16k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
        // Slot 31 is the last band; this class uses no output past it.
        band20k = processor.rawOutputs[31].floatParam(new LinearRange("20k", -15.0F, 15.0F, 0.25F, " dB", 1, 0.5F));
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Only the bands are exposed as parameters; geqType is left out of this list.
        return this.getValues();
    }

    @Override
    public final Property<Float>[] getValues() {
        // Order matches getGainValues entry by entry and the slot order in initParams; changing
        // one without the others breaks that pairing.
        return new Property[]{band20, band25, band31, band40, band50, band63, band80, band100, band125, band160, band200, band250, band315, band400, band500, band630, band800, band1k, band1k25, band1k6, band2k, band2k5, band3k15, band4k, band5k, band6k3, band8k, band10k, band12k5, band16k, band20k};
    }

    @Override
    public final float[] getGainValues() {
        // Returns band frequencies in Hz, one per entry of getValues; entry 22, for example, is
        // 3150 for band3k15, whose label reads 3k15.
        return new float[]{20.0F, 25.0F, 31.0F, 40.0F, 50.0F, 63.0F, 80.0F, 100.0F, 125.0F, 160.0F, 200.0F, 250.0F, 315.0F, 400.0F, 500.0F, 630.0F, 800.0F, 1000.0F, 1250.0F, 1600.0F, 2000.0F, 2500.0F, 3150.0F, 4000.0F, 5000.0F, 6300.0F, 8000.0F, 10000.0F, 12500.0F, 16000.0F, 20000.0F};
    }

    @Override
    public final Property<Boolean> getEnabled() {
        // No enable switch is offered; callers get null.
        return null;
    }

    @Override
    public final String getName() {
        return "GEQ";
    }

    @Override
    public final String getCategory() {
        return "EQ";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_geq_sm";
    }
}
