/*
 * Binds a four-band EQ to consecutive binding slots from a given base. The low and high bands have
 * a frequency and a gain; the two mid bands add a switch and a Q. The nested ranges describe each
 * control: a gain range of -5 to 5, a mirrored segmented Q range and four segmented frequency
 * tables. The EqSettings methods draw nothing and return 0, empty arrays or false.
 */
package lorviDex.eq;

import lorviDex.channel8.ChannelParams;
import lorviDex.params.SegmentedBandRange;
import lorviDex.params.ParamContext;
import lorviDex.params.GainRange;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.text.StringCodec;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.range.SegmentedRange;
import lorviDex.range.SegmentedRange.Segment;
import lorviDex.settings.EqSettings;

public final class MachEq extends EqSettings {

    public Property<Float> inputGain;
    public final Property<Float> lowBand;
    public final Property<Float> lowGain;
    public final Property<Float> lowMidBand;
    public final Property<Boolean> lowMidFx3;
    public final Property<Float> lowMidQ;
    public final Property<Float> lowMidGain;
    public final Property<Float> highMidBand;
    public final Property<Boolean> highMidFx3;
    public final Property<Float> highMidQ;
    public final Property<Float> highMidGain;
    public final Property<Float> highBand;
    public final Property<Float> highGain;

    /**
     * With {@code slave} set, the input gain takes its own slot ahead of the
     * bands; otherwise the channel's control is used.
     */
    public MachEq(ChannelParams config, boolean slave, ParamContext spec, int base) {
        super();
        this.eqEnabled = config.enabled();
        BindingFactory[] s = config.slots();

        // With slave set, s[base] becomes the input gain and the bands shift up one, so base 0
        // puts lowBand at slot 1 and highGain at slot 12. Otherwise they use slots base to base +
        // 11.
        if (slave) {
            inputGain = s[base].floatParam(spec.inputRange);
            base++;
        } else {
            inputGain = config.gain();
        }

        lowBand = s[base + 0].floatParam(new LowBandTable());
        lowGain = s[base + 1].floatParam(new GainParam("Low gain"));
        lowMidBand = s[base + 2].floatParam(new LowMidBandTable());
        lowMidFx3 = s[base + 3].boolParam("Lm f/3");
        lowMidQ = s[base + 4].floatParam(new QParam());
        lowMidGain = s[base + 5].floatParam(new GainParam("Lm gain"));
        highMidBand = s[base + 6].floatParam(new HighMidBandTable());
        highMidFx3 = s[base + 7].boolParam("Hm fx3");
        highMidQ = s[base + 8].floatParam(new QParam());
        highMidGain = s[base + 9].floatParam(new GainParam("Hm gain"));
        highBand = s[base + 10].floatParam(new HighBandTable());
        highGain = s[base + 11].floatParam(new GainParam("High gain"));
    }

    @Override
    public float readLevel(ParameterSet data, int which) {
        return 0.0f;
    }

    @Override
    public float readPan(ParameterSet data, int which) {
        return 0.0f;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setParam(int index, Object value) {
    }

    @Override
    public Property<Float>[] getGains() {
        return new Property[0];
    }

    @Override
    public ParametricBand[] getBands() {
        return new ParametricBand[0];
    }

    @Override
    public boolean applyProcessing(FilterResponse target, float[] spectrum,
            int dispatchIndex, boolean overrideRequested) {
        return false;
    }

    public static final class GainParam extends GainRange {

        public GainParam(String name) {
            // Range -5 to 5 in steps of 0.1, with a normalized default of 0.5 and the label kept
            // in unit.
            super(-5.0f, 5.0f, 0.1f);
            this.value = 0.5f;
            this.unit = name;
        }

        @Override
        public String format(float v) {
            return formatValue(v) + " dB";
        }

        @Override
        public String formatValue(float v) {
            return StringCodec.format(lookup(v), 1, false);
        }
    }

    public static final class QParam extends SegmentedRange {

        public QParam() {
            // Six segments from 0.05 to 4.0 with 10, 20, 20, 20, 20 and 10 steps, 100 in all.
            super(new Segment[]{
                Segment.of(0.05f, 0.1f, 10),
                Segment.of(0.1f, 0.3f, 20),
                Segment.of(0.3f, 0.8f, 20),
                Segment.of(0.8f, 1.5f, 20),
                Segment.of(1.5f, 3.5f, 20),
                Segment.of(3.5f, 4.0f, 10)
            });
            this.unit = "Q";
        }

        @Override
        public float lookup(float t) {
            // Reads the table from the other end, so t = 0.25 looks the table up at 0.75.
            return super.lookup(1.0f - t);
        }

        @Override
        public float interpolateValue(float v) {
            // Mirrors the base result, so a base result of 0.3 becomes 0.7.
            return 1.0f - super.interpolateValue(v);
        }

        @Override
        public float toNormalized(float raw) {
            // Raw values run ten times the normalized scale: raw 5 gives 0.5, and fromNormalized
            // turns 0.5 back into 5.
            return raw / 10.0f;
        }

        @Override
        public float fromNormalized(float normalized) {
            return normalized * 10.0f;
        }

        @Override
        public String format(float v) {
            return formatValue(v);
        }

        @Override
        public String formatValue(float v) {
            // Same mirrored lookup as above, printed with one decimal and no unit text.
            return StringCodec.format(super.lookup(1.0f - v), 1, false);
        }
    }

    public static final class HighBandTable extends SegmentedBandRange {

        public HighBandTable() {
            // Runs from 1500 to 16000 with 20, 20, 10, 10, 20 and 20 steps, 100 in all.
            super("High", new Segment[] {
                Segment.of(1500.0f, 2000.0f, 20),
                Segment.of(2000.0f, 5000.0f, 20),
                Segment.of(5000.0f, 8000.0f, 10),
                Segment.of(8000.0f, 10000.0f, 10),
                Segment.of(10000.0f, 14000.0f, 20),
                Segment.of(14000.0f, 16000.0f, 20)
            });
        }

    }

    public static final class HighMidBandTable extends SegmentedBandRange {

        public HighMidBandTable() {
            // Runs from 600 to 7000 in five segments of 20 steps each.
            super("Hm", new Segment[] {
                Segment.of(600.0f, 800.0f, 20),
                Segment.of(800.0f, 1500.0f, 20),
                Segment.of(1500.0f, 4500.0f, 20),
                Segment.of(4500.0f, 6000.0f, 20),
                Segment.of(6000.0f, 7000.0f, 20)
            });
        }

    }

    public static final class LowBandTable extends SegmentedBandRange {

        public LowBandTable() {
            // Runs from 30 to 450; the last segment, 300 to 450, takes 40 of the 100 steps.
            super("Low", new Segment[] {
                Segment.of(30.0f, 50.0f, 20),
                Segment.of(50.0f, 100.0f, 20),
                Segment.of(100.0f, 300.0f, 20),
                Segment.of(300.0f, 450.0f, 40)
            });
        }

    }

    public static final class LowMidBandTable extends SegmentedBandRange {

        public LowMidBandTable() {
            // Runs from 200 to 2500; the last segment, 1500 to 2500, takes 40 of the 100 steps.
            super("Lm", new Segment[] {
                Segment.of(200.0f, 300.0f, 20),
                Segment.of(300.0f, 800.0f, 20),
                Segment.of(800.0f, 1000.0f, 10),
                Segment.of(1000.0f, 1500.0f, 10),
                Segment.of(1500.0f, 2500.0f, 40)
            });
        }

    }
}
