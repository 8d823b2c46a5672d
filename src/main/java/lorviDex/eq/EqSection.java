/*
 * Binds a four-band EQ to consecutive parameter slots of a channel, starting at a given offset.
 * Fourteen slots are read in a fixed order: low frequency, gain, filter type and shape; then
 * low-mid and high-mid frequency, gain and Q; then high frequency, gain, Q and shelf switches.
 * Frequencies use the stepped band ranges nested here, while the enable switch and main gain come
 * straight from the channel parameters. The EqSettings hooks for levels, processing and bands
 * return zero, false or empty results.
 */
package lorviDex.eq;

import lorviDex.binding2.MatchBinding;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.params.NamedRange;
import lorviDex.params.SegmentedBandRange;
import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.range.SegmentedRange.Segment;
import lorviDex.settings.EqSettings;
import lorviDex.binding2.BindingFactory;

/**
 * EQ section with low, low-mid, high-mid and high bands.
 */
public final class EqSection extends EqSettings {

    /**
     * Taken from the channel's own gain, so it uses no slot.
     */
    public Property<Float> mainGain;

    public final Property<Float> lowFreq;

    public final Property<Float> lowGain;

    public final Property<Boolean> lowFilterType;

    public final Property<Boolean> lowShape;

    public final Property<Float> lowMidFreq;

    public final Property<Float> lowMidGain;

    public final Property<Float> lowMidQ;

    public final Property<Float> highMidFreq;

    public final Property<Float> highMidGain;

    public final Property<Float> highMidQ;

    public final Property<Float> highFreq;

    public final Property<Float> highGain;

    public final Property<Boolean> highQ;

    public final Property<Boolean> highShelf;

    /**
     * Five joined segments, each starting where the previous one ends, span 33 to 440. Every
     * segment gets the same count of 20.
     */
    public static final class LowBand extends SegmentedBandRange {
        public LowBand() {
            super("Low", new Segment[]{Segment.of(33.0f, 73.0f, 20),
                    Segment.of(73.0f, 120.0f, 20),
                    Segment.of(120.0f, 200.0f, 20),
                    Segment.of(200.0f, 300.0f, 20),
                    Segment.of(300.0f, 440.0f, 20)});
        }
    }

    /**
     * Spans 120 to 2000, so its lower part overlaps the top of LowBand.
     */
    public static final class LowMidBand extends SegmentedBandRange {
        public LowMidBand() {
            super("Low mid", new Segment[]{Segment.of(120.0f, 330.0f, 20),
                    Segment.of(330.0f, 570.0f, 20),
                    Segment.of(570.0f, 940.0f, 20),
                    Segment.of(940.0f, 1400.0f, 20),
                    Segment.of(1400.0f, 2000.0f, 20)});
        }
    }

    /**
     * Spans 800 to 9000, overlapping the low-mid band between 800 and 2000.
     */
    public static final class HighMidBand extends SegmentedBandRange {
        public HighMidBand() {
            super("High mid", new Segment[]{Segment.of(800.0f, 1400.0f, 20),
                    Segment.of(1400.0f, 2400.0f, 20),
                    Segment.of(2400.0f, 3700.0f, 20),
                    Segment.of(3700.0f, 6000.0f, 20),
                    Segment.of(6000.0f, 9000.0f, 20)});
        }
    }

    /**
     * Spans 1500 to 18000, overlapping the high-mid band between 1500 and 9000.
     */
    public static final class HighBand extends SegmentedBandRange {
        public HighBand() {
            super("High", new Segment[]{Segment.of(1500.0f, 3200.0f, 20),
                    Segment.of(3200.0f, 5300.0f, 20),
                    Segment.of(5300.0f, 8000.0f, 20),
                    Segment.of(8000.0f, 13000.0f, 20),
                    Segment.of(13000.0f, 18000.0f, 20)});
        }
    }

    public EqSection(ChannelParams cparams) {
        this(cparams, 0);
    }

    /**
     * Reads slots offset through offset + 13, so with offset 0 lowFreq is slot 0 and highShelf is
     * slot 13. A slot array shorter than offset + 14 throws ArrayIndexOutOfBoundsException. Each
     * idx++ assignment fixes a parameter's slot, so reordering these lines moves every later
     * parameter to a different slot.
     */
    public EqSection(ChannelParams cparams, int offset) {
        eqEnabled = cparams.enabled();
        mainGain = cparams.gain();
        BindingFactory[] sources = cparams.slots();
        int idx = offset;

        lowFreq = sources[idx++].floatParam(new LowBand());
        lowGain = sources[idx++].floatParam(new MachEq.GainParam("Low gain"));
        // The two-choice slot, listed as LOW then HIGH, is wrapped by MatchBinding with the
        // arguments 1 and 0 to give a Boolean property. lowShape does the same with BELL and
        // SHELV.
        lowFilterType = new MatchBinding(
                sources[idx++].choiceParam(new String[]{"LOW", "HIGH"}), 1, 0);

        lowShape = new MatchBinding(
                sources[idx++].choiceParam(new String[]{"BELL", "SHELV"}), 1, 0);

        lowMidFreq = sources[idx++].floatParam(new LowMidBand());
        lowMidGain = sources[idx++].floatParam(new MachEq.GainParam("Lm gain"));
        lowMidQ = sources[idx++].floatParam(new NamedRange("Lm q"));
        highMidFreq = sources[idx++].floatParam(new HighMidBand());
        highMidGain = sources[idx++].floatParam(new MachEq.GainParam("Hm gain"));
        highMidQ = sources[idx++].floatParam(new NamedRange("Hm q"));
        highFreq = sources[idx++].floatParam(new HighBand());
        highGain = sources[idx++].floatParam(new MachEq.GainParam("High gain"));
        // The last two slots are plain boolean parameters, unlike the two low switches wrapped by
        // MatchBinding.
        highQ = sources[idx++].boolParam("High Q");
        highShelf = sources[idx++].boolParam("High shelf");
    }

    /**
     * Returns 0 for any parameter set and index. The overrides below likewise ignore their
     * arguments.
     */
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
