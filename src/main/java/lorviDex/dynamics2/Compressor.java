/*
 * Exposes the band used for the section's Dynamic EQ model as a channel strip. Compressor wraps a
 * CompressorEngine that binds nine consecutive parameter slots, starting at offset 0, to typed
 * properties. Getters hand those properties out and convert integer choice indices to floats where
 * a float property is expected. The engine also implements the filter band interface, mapping
 * output gain, threshold and mix onto frequency, gain and Q, and computes a response curve for the
 * selected filter type. Its enabled flag is the section's on control, and its modulation value is
 * the section's automation state.
 */
package lorviDex.dynamics2;

import lorviDex.params.ParamContext;
import lorviDex.params.LinearRange;
import lorviDex.params.LogParam;

import java.util.Arrays;

public final class Compressor extends lorviDex.channel8.ChannelStrip<DynamicsModule> {
    public final CompressorEngine engine;

    public Compressor(DynamicsModule channel) {
        super(channel);
        // Offset 0 means the engine reads slots 0 through 8, so the channel's slot array must hold
        // at least nine entries.
        engine = new CompressorEngine(channel, channel.config, 0, channel.onControl);
        // Reuses the section's automation value instead of creating a new one, so the engine and
        // the section share the same state object.
        engine.modulation = channel.automation;
    }

    @Override
    public final lorviDex.range.Context2 createModel() {
        // Maps a meter position linearly to decibels by a factor of 15, so 0.5 becomes 7.5 and -1
        // becomes -15.
        return value -> scale(value);
    }

    @Override
    public final lorviDex.property.Property<Float> getGain() {
        return engine.input;
    }

    @Override
    public final lorviDex.property.Property<Float> getAttack() {
        return engine.attack;
    }

    @Override
    public final lorviDex.property.Property<Float> getRelease() {
        return engine.release;
    }

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return engine.threshold;
    }

    @Override
    public final lorviDex.property.Property<Float> getRatio() {
        // Wraps the integer ratio index as a float property, building a new wrapper on each call.
        return new lorviDex.binding2.IntFloatConverter(engine.ratio);
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return engine.getParameters();
    }

    private static float scale(float value) {
        return value * 15.0F;
    }

    /** Band parameters read from nine consecutive parameter slots starting at an offset. */
    public static final class CompressorEngine implements lorviDex.filter.BandHandle {
        private final lorviDex.property.Property<Boolean> enabled;
        public final lorviDex.property.Property<Float> input;
        public final lorviDex.property.Property<Integer> ratio;
        public final lorviDex.property.Property<Float> attack;
        public final lorviDex.property.Property<Float> release;
        public final lorviDex.property.Property<Integer> filterType;
        public final lorviDex.property.Property<Float> threshold;
        public final lorviDex.property.Property<Float> outputGain;
        public final lorviDex.property.Property<Float> mix;
        public final lorviDex.property.Property<Integer> mode;
        public lorviDex.property2.FloatValue modulation;

        /**
         * As an instance field initializer this runs before the constructor body, so the array is
         * already set when the ratio choice is built from it.
         */
        public final String[] ratioValues = {"1.2", "1.3", "1.5", "2.0", "3.0", "5.0", "10.0"};

        public CompressorEngine(lorviDex.channel8.ChannelParams params, ParamContext slotBuilder, int slotOffset, lorviDex.property.Property<Boolean> enabledProp) {
            enabled = enabledProp;
            lorviDex.binding2.BindingFactory[] slots = params.slots();
            // The slot positions 0 to 8 relative to slotOffset are fixed, and reordering them
            // changes which stored parameter each property reads and writes.
            input = slots[slotOffset].floatParam(slotBuilder.inputRange);
            ratio = slots[slotOffset + 1].choiceParam("Ratio", ratioValues);
            attack = slots[slotOffset + 2].floatParam(new AttackRange());
            release = slots[slotOffset + 3].floatParam(new ReleaseRange());
            // Label positions 0 to 5 must line up with the cases in applyProcessing and with the
            // order of choices built in createFilterTypes.
            filterType = slots[slotOffset + 4].choiceParam(new String[]{"OFF", "BP", "LP6", "LP12", "HP6", "HP12"}, () -> createFilterTypes());
            threshold = slots[slotOffset + 5].floatParam(slotBuilder.thresholdRange);
            outputGain = slots[slotOffset + 6].floatParam(slotBuilder.outputGainRange);
            mix = slots[slotOffset + 7].floatParam(slotBuilder.bandMixRange);
            mode = slots[slotOffset + 8].choiceParam("Mode", new String[]{"low", "high"});
        }

        /**
         * The order differs from the slot order: filter type moves from the fifth slot to eighth
         * place, after mix, and all three integer choices are wrapped as floats. Callers that
         * index this array depend on this order.
         */
        public final lorviDex.property.Property<Float>[] getParameters() {
            return new lorviDex.property.Property[]{input, new lorviDex.binding2.IntFloatConverter(ratio), attack, release, threshold, outputGain, mix, new lorviDex.binding2.IntFloatConverter(filterType), new lorviDex.binding2.IntFloatConverter(mode)};
        }

        @Override
        public final lorviDex.property.Property<Boolean> getEnabled() {
            return enabled;
        }

        @Override
        public final lorviDex.property.Property<Float> getFrequency() {
            return outputGain;
        }

        @Override
        public final lorviDex.property.Property<Float> getGain() {
            return threshold;
        }

        @Override
        public final lorviDex.property.Property<Float> getQ() {
            return mix;
        }

        @Override
        public final void apply() {
            // Resets the threshold to the value its converter maps from normalized position 0,
            // passing this engine as the change source.
            lorviDex.range.ParameterRange range = threshold.getConverter();
            threshold.setValue(Float.valueOf(range.fromNormalized(range.interpolateValue(0.0F))), this);
        }

        @Override
        public final lorviDex.property.Property<Integer> getType() {
            return filterType;
        }

        // Fills gains with the response of the selected filter type.
        @Override
        public final boolean applyProcessing(lorviDex.filters.FilterResponse response, float[] gains, int offset, boolean simple) {
            // Both values are normalized through their own converter and then passed through
            // lookup, so the response math gets mapped values rather than the raw stored numbers.
            lorviDex.range.ParameterRange outRange = outputGain.getConverter();
            lorviDex.range.ParameterRange thrRange = threshold.getConverter();
            float t = thrRange.lookup(thrRange.toNormalized(threshold.getValue().floatValue()));
            float out = outRange.lookup(outRange.toNormalized(outputGain.getValue().floatValue()));
            // The filter type index picks the curve. Index 0 fills every gain with the threshold
            // level. Index 1 computes an EQ response with the mix value as its third argument,
            // matching the frequency, gain and Q order of the getters. Indices 2 and 3 use
            // computeShelfResponse and 4 and 5 its inverse, each pair differing only in the
            // constant 0.9 or 1.01. Any other index leaves gains untouched and returns false. The
            // offset and simple arguments are not read.
            switch (filterType.getValue().intValue()) {
                case 0:
                    Arrays.fill(gains, t);
                    return true;
                case 1:
                    lorviDex.range.ParameterRange mixRange = mix.getConverter();
                    response.computeEqResponse(out, t, mixRange.lookup(mixRange.toNormalized(mix.getValue().floatValue())), gains, 1.0);
                    return true;
                case 2:
                    response.computeShelfResponse(out, t, 0.9F, gains);
                    return true;
                case 3:
                    response.computeShelfResponse(out, t, 1.01F, gains);
                    return true;
                case 4:
                    response.computeShelfResponseInverse(out, t, 0.9F, gains);
                    return true;
                case 5:
                    response.computeShelfResponseInverse(out, t, 1.01F, gains);
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public final float readLevel(lorviDex.range.ParameterSet params, int index) {
            // Normalizes the output gain through the parameter set's panRange; index is not read.
            return params.panRange.toNormalized(outputGain.getValue().floatValue());
        }

        @Override
        public final float readPan(lorviDex.range.ParameterSet params, int index) {
            // Inverts the normalized threshold, so a normalized 0.25 gives 0.75 and the top of the
            // range gives 0.
            return 1.0F - params.levelRange.toNormalized(threshold.getValue().floatValue());
        }

        private static lorviDex.range.ParameterRange createFilterTypes() {
            // Six choices are built in the same order as the filterType labels, with the second
            // argument to createFilter running 0 to 5 alongside them.
            return new lorviDex.choice.ChoiceSet("Type", new lorviDex.choice.Choice[]{
                    lorviDex.filter.FilterFactory.createFilter(16, 0), lorviDex.filter.FilterFactory.createFilter(15, 1),
                    lorviDex.filter.FilterFactory.createFilter(40, 2), lorviDex.filter.FilterFactory.createFilter(41, 3),
                    lorviDex.filter.FilterFactory.createFilter(42, 4), lorviDex.filter.FilterFactory.createFilter(43, 5)});
        }

        @Override
        public final String getLabel() {
            return "";
        }

        @Override
        public final String getShortLabel() {
            return "";
        }

        /** Attack range in milliseconds (0..200). */
        public static final class AttackRange extends LinearRange {
            AttackRange() {
                super(0.0F, 200.0F, 1.0F);
            }

            @Override
            public final String format(float value) {
                return formatValue(value) + " ms";
            }

            @Override
            public final String formatValue(float value) {
                // Maps the value through lookup and formats it with zero decimals. format appends
                // the unit to this result, so both share the same rounding.
                return lorviDex.text.StringCodec.format(lookup(value), 0, false);
            }

            @Override
            public final String getLabel() {
                return "Attack";
            }
        }

        /** Release range in milliseconds (20..4000). */
        public static final class ReleaseRange extends LogParam {
            ReleaseRange() {
                super("Release", 20.0F, 4000.0F, 130.0F, " ms", 0);
            }

            @Override
            public final String format(float value) {
                return formatValue(value) + " ms";
            }

            @Override
            public final String formatValue(float value) {
                // Same formatting as AttackRange: the looked-up value with zero decimals, with
                // format adding " ms".
                return lorviDex.text.StringCodec.format(lookup(value), 0, false);
            }
        }
    }
}
