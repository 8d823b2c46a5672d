/*
 * Binds a shelf EQ to the first fifteen channel slots at fixed positions, with no offset. Slot 0
 * is a section switch. Slots 1 to 8 hold the low and high bands' frequency, gain, Q and x3 switch.
 * Slot 9 is a shelf switch, slots 10 to 13 hold stepped shelf frequencies with their gains, and
 * slot 14 holds an air gain. Frequencies use the nested FrequencyParam, and gains use two linear
 * ranges of different width. The channel-level enable and main gain come from the channel
 * parameters and are separate from the slot-0 switch.
 */
package lorviDex.eq;

import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.params.LinearRange;
import lorviDex.params.NamedRange;
import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;
import lorviDex.binding2.BindingFactory;
import lorviDex.text.StringCodec;

/**
 * Shelf-style EQ section with low/high bands and shelf controls.
 * The low and high bands each have a frequency, gain, Q and x3 toggle.
 */
public final class ShelfEqSection extends EqSettings {

    public Property<Float> mainGain;

    public final Property<Boolean> enabled;

    public final Property<Float> lowFreq;

    public final Property<Float> lowGain;

    public final Property<Float> lowQ;

    public final Property<Boolean> lowX3;

    public final Property<Float> highFreq;

    public final Property<Float> highGain;

    public final Property<Float> highQ;

    public final Property<Boolean> highX3;

    public final Property<Boolean> shelf;

    public final Property<Float> lowShelfFreq;

    public final Property<Float> lowShelfGain;

    public final Property<Float> highShelfFreq;

    public final Property<Float> highShelfGain;

    public final Property<Float> airGain;

    /**
     * Linear range from -15 to 15 whose unit text is the name passed in, so several bands share
     * one class with different labels.
     */
    public static final class NamedShelfGain extends LinearRange {
        public NamedShelfGain(String name) {
            super(-15.0f, 15.0f, 0.5f);
            this.value = 0.5f;
            this.unit = name;
        }

        @Override
        public String format(float normalizedParam) {
            return formatValue(normalizedParam) + " dB";
        }

        @Override
        public String formatValue(float normalizedParam) {
            return StringCodec.format(this.lookup(normalizedParam), 1, false);
        }
    }

    /**
     * Shares its simple name with lorviDex.params.FrequencyParam, which it extends by full name.
     * Inside this file the short name means this nested class. It passes 100 and the label to the
     * parent after the frequency bounds.
     */
    public static final class FrequencyParam extends lorviDex.params.FrequencyParam {
        public FrequencyParam(String name, float minFreq, float maxFreq) {
            super(minFreq, maxFreq, 100.0f, name);
        }

        @Override
        public String format(float normalizedParam) {
            return formatValue(normalizedParam) + " Hz";
        }

        @Override
        public String formatValue(float normalizedParam) {
            // Passes the precision argument 0, where the gain ranges pass 1.
            return StringCodec.format(this.lookup(normalizedParam), 0, false);
        }

        @Override
        public float toNormalized(float value) {
            // toNormalized and fromNormalized are inverses by a factor of 10: 4 maps to 40, and 40
            // maps back to 4.
            return value * 10.0f;
        }

        @Override
        public float fromNormalized(float value) {
            return value / 10.0f;
        }
    }

    /**
     * A wider span of -18 to 18, used only for airGain.
     */
    public static final class ShelfGainParam extends LinearRange {
        public ShelfGainParam() {
            super(-18.0f, 18.0f, 0.5f);
            this.value = 0.5f;
            this.unit = "Gain";
        }

        @Override
        public String format(float normalizedParam) {
            return formatValue(normalizedParam) + " dB";
        }

        @Override
        public String formatValue(float normalizedParam) {
            return StringCodec.format(this.lookup(normalizedParam), 1, false);
        }
    }

    public ShelfEqSection(ChannelParams cparams) {
        eqEnabled = cparams.enabled();
        mainGain = cparams.gain();
        BindingFactory[] sources = cparams.slots();

        // Needs at least fifteen slots; with fewer, the first missing index throws
        // ArrayIndexOutOfBoundsException.
        enabled = sources[0].boolParam(null, 0, 1);
        lowFreq = sources[1].floatParam(new FrequencyParam("Low", 40.0f, 400.0f));
        lowGain = sources[2].floatParam(new NamedShelfGain("Gain"));
        lowQ = sources[3].floatParam(new NamedRange("Q"));
        lowX3 = sources[4].boolParam("Low x3");
        highFreq = sources[5].floatParam(new FrequencyParam("High", 600.0f, 6000.0f));
        highGain = sources[6].floatParam(new NamedShelfGain("High"));
        highQ = sources[7].floatParam(new NamedRange("High"));
        highX3 = sources[8].boolParam("High x3");
        shelf = sources[9].boolParam("Shelf");
        // The low and high shelf frequencies each use six stepped labels.
        lowShelfFreq = sources[10].floatParam(new String[]{"33", "56", "95", "160", "270", "460"}, "Ls", 0.0f);
        lowShelfGain = sources[11].floatParam(new NamedShelfGain("Ls Gain"));
        highShelfFreq = sources[12].floatParam(new String[]{"3k3", "4k7", "6k8", "10k", "15k", "18k"}, "Hs", 0.0f);
        highShelfGain = sources[13].floatParam(new NamedShelfGain("Hs Gain"));
        airGain = sources[14].floatParam(new ShelfGainParam());
    }

    @Override
    public float readLevel(ParameterSet params, int index) {
        return 0.0f;
    }

    @Override
    public void setParam(int index, Object value) {}

    @Override
    public boolean applyProcessing(FilterResponse response, float[] data, int offset, boolean enableOverlay) {
        return false;
    }

    @Override
    public ParametricBand[] getBands() {
        return new ParametricBand[0];
    }

    @Override
    public float readPan(ParameterSet params, int index) {
        return 0.0f;
    }

    @Override
    public void reset() {}

    @SuppressWarnings("unchecked")
    @Override
    public Property<Float>[] getGains() {
        return new Property[0];
    }
}
