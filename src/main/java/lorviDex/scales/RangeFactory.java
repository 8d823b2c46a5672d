package lorviDex.scales;

import lorviDex.controls.TapRange;
import lorviDex.params.EnvelopeTimeParam;
import lorviDex.params.FrequencyParam;
import lorviDex.params.LinearRange;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.range.RatioRange;
import lorviDex.range.ScaleSet;
import lorviDex.range.SegmentedRange;
import lorviDex.scale.ToggleRange;

/**
 * The ranges of the binary-protocol console models (MixerController). A subclass gives the
 * delay, release, gain and the two ratio ranges; the others are the plain ranges of the other
 * families' sets. The source level range (createFreqRange) is a ToggleRange, because
 * channel5.ChannelSelector shows it as "Off" while its source is muted.
 */
public abstract class RangeFactory extends ParameterSet {
    public RangeFactory(ProcessContext<?> context) {
        super(context);
    }

    /**
     * The ratio range that fills ratioRange.
     */
    public abstract RatioRange createRatioRange();

    @Override
    public final ParameterRange createFreqRange() {
        return new ToggleRange();
    }

    @Override
    protected final ParameterRange createTapRange() {
        return new TapRange();
    }

    @Override
    protected final ParameterRange createPanScale() {
        return new FrequencyParam(20f, 700f, 80f, "Lowcut");
    }

    @Override
    protected final ParameterRange createVolumeRange() {
        return new FrequencyParam("Freq");
    }

    /**
     * The gain of an EQ's response, as GainParam's, whose values are in dB (channelstrip.CurveView
     * draws the response on it).
     */
    @Override
    protected final ParameterRange createLevelRange() {
        return new Decibels("Gain", -15f, 15f, 0.5f);
    }

    /**
     * The trim range, whose values are in dB.
     */
    @Override
    protected final ParameterRange createSendRange() {
        return new Decibels("Trim", -40f, 20f, 0.66666657f);
    }

    @Override
    protected final ParameterRange createKnobRange() {
        return new LinearRange("Gain", -12, 12, 0.2f, " dB", 1, 0.5f);
    }

    @Override
    protected final ParameterRange createSliderRange() {
        return createDelayRange();
    }

    @Override
    protected final ScaleSet createThresholdScale() {
        return new ThresholdScale();
    }

    @Override
    protected final ScaleSet createRatioScale() {
        return new RatioScale();
    }

    /**
     * The threshold and the depth (range) of dynamics, whose values are in dB
     * (equalizer.RangeSlider draws a gate on them).
     */
    @Override
    protected final ParameterRange createOrderRange() {
        return new Decibels("Thr", -80, 0f, 1f);
    }

    @Override
    protected final ParameterRange createMixRange() {
        return new Decibels("Range", 0f, 60f, 0f);
    }

    @Override
    protected final ParameterRange createAttackRange() {
        SegmentedRange.Segment seg1 = new SegmentedRange.Segment(0.1f, 1f, 0.1f),
                seg2 = new SegmentedRange.Segment(1, 100, 0.5f),
                seg3 = new SegmentedRange.Segment(100, 300, 5);
        return new EnvelopeTimeParam(new SegmentedRange.Segment[]{seg1, seg2, seg3}, "Attack");
    }

    @Override
    protected final ParameterRange createHoldRange() {
        SegmentedRange.Segment seg1 = new SegmentedRange.Segment(0f, 1f, 0.1f),
                seg2 = new SegmentedRange.Segment(1, 100, 1),
                seg3 = new SegmentedRange.Segment(100, 500, 5),
                seg4 = new SegmentedRange.Segment(500, 5000, 50);
        return new EnvelopeTimeParam(new SegmentedRange.Segment[]{seg1, seg2, seg3, seg4}, "Hold");
    }

    @Override
    protected final ParameterRange createDelayScale() {
        return createReleaseRange();
    }

    @Override
    protected final ParameterRange createHighRange() {
        return new LinearRange("Gain", 0f, 20f, 0.2f, " dB", 1, 0f);
    }

    @Override
    protected final ParameterRange createHighScale() {
        return createRatioRange();
    }

    @Override
    protected final ParameterRange createFadeScale() {
        return createOrderRange();
    }

    /**
     * These consoles give no db, pitch, fade, filter or width range.
     */
    @Override
    protected final ParameterRange createDbRange() {
        return null;
    }

    @Override
    protected final ParameterRange createPitchRange() {
        return null;
    }

    @Override
    protected final ParameterRange createFadeRange() {
        return null;
    }

    @Override
    protected final ParameterRange createFilterRange() {
        return null;
    }

    @Override
    protected final ParameterRange createWidthRange() {
        return null;
    }

    /**
     * A range in dB, in steps of 0.2 dB, whose values are in dB.
     */
    private static final class Decibels extends LinearRange {
        Decibels(String name, float min, float max, float defaultPosition) {
            super(name, min, max, 0.2f, " dB", 1, defaultPosition);
            inUnits = true;
        }
    }
}
