/*
 * Factory that supplies the concrete parameter ranges and scales for a channel, with one override
 * for each factory method of ParameterSet. Most methods build a fresh LinearRange, segmented time
 * or ratio range, frequency range or gain range. Three of them delegate to another create method,
 * and five return null. Two of them read shared state from the host context: the color range reads
 * the palette swatches, and the slider range looks up a TemperatureConfig component.
 */
package lorviDex.params;

import lorviDex.controls.TapRange;
import lorviDex.display.TemperatureConfig;
import lorviDex.process.ProcessContext;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.range.ScaleSet;
import lorviDex.range.SegmentedRange;
import lorviDex.scales.RatioScale;
import lorviDex.scales.ThresholdScale;

public final class ChannelParamFactory extends ParameterSet {
    public ChannelParamFactory(ProcessContext<?> context) {
        super(context);
    }

    @Override
    public final ParameterRange createFreqRange() {
        // Returns a range from 0 to 60 dB in 1 dB steps, labelled Gain.
        return new LinearRange("Gain", 0f, 60f, 1.0f, " dB", 0, 0f);
    }

    @Override
    public final ParameterRange createColorRange() {
        // host.palette must be set before this is called, since its swatches are read here.
        return new OffsetFloatParam("Color", host.palette.swatches());
    }

    @Override
    public final ParameterRange createKnobRange() {
        // Returns a range from -12 to 12 dB in 0.2 dB steps, labelled Gain.
        return new LinearRange("Gain", -12, 12, 0.2f, " dB", 1, 0.5f);
    }

    @Override
    public final ParameterRange createSliderRange() {
        // The result is used without a check, so a TemperatureConfig must be registered with the
        // host before this method runs.
        TemperatureConfig config = host.components.find(TemperatureConfig.class);
        // The range keeps the temperature property itself, and TempoTimeParam reads that property
        // on each lookup, so its values follow later temperature changes.
        return new TempoTimeParam(config.temperature);
    }

    @Override
    public final ScaleSet createThresholdScale() {
        return new ThresholdScale();
    }

    @Override
    public final ScaleSet createRatioScale() {
        return new RatioScale();
    }

    @Override
    public final ParameterRange createDelayRange() {
        // Returns a range from -1 to 1 in 0.05 steps, labelled Pan, built with the four-argument
        // constructor.
        return new LinearRange(-1f, 1f, 0.05f, "Pan");
    }

    @Override
    public final ParameterRange createOrderRange() {
        // Returns a range from -80 to 0 dB in 0.2 dB steps, labelled Thr.
        return new LinearRange("Thr", -80, 0f, 0.2f, " dB", 1, 1f);
    }

    @Override
    public final ParameterRange createMixRange() {
        // Returns a range from 0 to 60 dB in 0.2 dB steps, labelled Range.
        return new LinearRange("Range", 0f, 60f, 0.2f, " dB", 1, 0f);
    }

    @Override
    public final ParameterRange createReleaseRange() {
        // Three segments give finer steps at the low end: 0.1 steps from 0.1 to 1, then 0.5 steps
        // up to 100, then 5 steps up to 300. The label passed is Attack.
        final SegmentedRange.Segment seg1 = new SegmentedRange.Segment(0.1f, 1f, 0.1f),
                seg2 = new SegmentedRange.Segment(1, 100, 0.5f),
                seg3 = new SegmentedRange.Segment(100, 300, 5);
        return new EnvelopeTimeParam(new SegmentedRange.Segment[]{seg1, seg2, seg3}, "Attack");
    }

    @Override
    public final ParameterRange createAttackRange() {
        // Four segments run from 0 to 5000: 0.1 steps below 1, 1 up to 100, 5 up to 500 and 50 up
        // to 5000. The label is Hold.
        final SegmentedRange.Segment seg1 = new SegmentedRange.Segment(0f, 1f, 0.1f),
                seg2 = new SegmentedRange.Segment(1, 100, 1),
                seg3 = new SegmentedRange.Segment(100, 500, 5),
                seg4 = new SegmentedRange.Segment(500, 5000, 50);
        return new EnvelopeTimeParam(new SegmentedRange.Segment[]{seg1, seg2, seg3, seg4}, "Hold");
    }

    @Override
    public final ParameterRange createHoldRange() {
        // Starts at 50 rather than 0, with step 1 up to 100, 5 up to 500 and 50 up to 3000. The
        // label is Release.
        final SegmentedRange.Segment seg1 = new SegmentedRange.Segment( 50, 100, 1),
                seg2 = new SegmentedRange.Segment(100, 500,   5),
                seg3 = new SegmentedRange.Segment(500, 3000, 50);
        return new EnvelopeTimeParam(new SegmentedRange.Segment[]{seg1, seg2, seg3}, "Release");
    }

    @Override
    public final ParameterRange createDelayScale() {
        // Each call builds a fresh copy with the same segments as createReleaseRange, not a shared
        // instance.
        return createReleaseRange();
    }

    @Override
    public final ParameterRange createHighRange() {
        return new LinearRange("Gain", 0f, 20f, 0.2f, " dB", 1, 0f);
    }

    @Override
    public final ParameterRange createLowRange() {
        // The segments run from 1 to 100. RatioParam prints any value of 100 or more as Inf:1, so
        // the top end of the last segment reads as infinite.
        final SegmentedRange.Segment seg1 = new SegmentedRange.Segment(  1,   5, 0.1f),
                seg2 = new SegmentedRange.Segment(  5,  20,   0.5f),
                seg3 = new SegmentedRange.Segment( 20, 100,  10);
        return new RatioParam(new SegmentedRange.Segment[]{seg1, seg2, seg3}, "Ratio");
    }

    @Override
    public final ParameterRange createHighScale() {
        // Delegates to createHoldRange, giving a new range from 50 to 3000.
        return createHoldRange();
    }

    @Override
    public final ParameterRange createFadeScale() {
        // Delegates to createOrderRange, giving a new range from -80 to 0 dB.
        return createOrderRange();
    }

    @Override
    public final ParameterRange createTapRange() {
        return new TapRange();
    }

    @Override
    public final ParameterRange createPanScale() {
        // Returns a frequency range from 20 to 700 Hz with 80 steps, labelled Lowcut.
        return new FrequencyParam(20f, 700f, 80f, "Lowcut");
    }

    @Override
    public final ParameterRange createVolumeRange() {
        // Returns the default frequency range, 20 Hz to 20 kHz in 120 steps.
        return new FrequencyParam("Freq");
    }

    @Override
    public final ParameterRange createLevelRange() {
        return new GainParam();
    }

    @Override
    public final ParameterRange createGainRange() {
        return new QParam();
    }

    @Override
    public final ParameterRange createSendRange() {
        // Returns a range from -40 to 20 dB in 0.2 dB steps, labelled Trim.
        return new LinearRange("Trim", -40f, 20f, 0.2f, " dB", 1, 0.66666657f);
    }

    @Override
    public final ParameterRange createDbRange() {
        // This factory does not supply this range or the four below it; each returns null, so
        // callers must handle a null result.
        return null;
    }

    @Override
    public final ParameterRange createPitchRange() {
        return null;
    }

    @Override
    public final ParameterRange createFadeRange() {
        return null;
    }

    @Override
    public final ParameterRange createFilterRange() {
        return null;
    }

    @Override
    public final ParameterRange createWidthRange() {
        return null;
    }
}
