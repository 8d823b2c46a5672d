/*
 * Ping-pong delay on DelayBase. It passes slot 166 to addTimeParams and binds six controls at
 * slots 169 to 174. Tap ratio is a float property backed by the TapRatio choice set, and Tap swap
 * is an integer choice. initParams must run before getParameters, which returns nine entries,
 * inherited time values first.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.math.ArrayMath;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;
import lorviDex.util.Strings;

public final class PongDelayEffect extends DelayBase {
    private Property<Float> loCut;
    private Property<Float> hiCut;
    private Property<Float> duckerLevel;
    private Property<Float> duckerThreshold;
    private Property<Float> tapRatio;
    private Property<Integer> tapSwap;

    public PongDelayEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        super.addTimeParams(166);

        BindingFactory loCut = config.params[169];
        loCut.coder = Coders.doubleCoder;
        this.loCut = loCut.floatParam(new FrequencyParam("Lo-Cut", 20f, 20000f));

        BindingFactory hiCut = config.params[170];
        hiCut.coder = Coders.doubleCoder;
        this.hiCut = hiCut.floatParam(new FrequencyParam("Hi-Cut", 20f, 20000f));

        BindingFactory duckerLevel = config.params[171];
        duckerLevel.coder = Coders.intCoder;
        this.duckerLevel = duckerLevel.floatParam("Ducker level", -18f, 0f, 0.5f, false, " dB", 1, 1f);

        BindingFactory duckerThreshold = config.params[172];
        duckerThreshold.coder = Coders.intCoder;
        this.duckerThreshold = duckerThreshold.floatParam("Ducker thr", -70f, 0f, 1f, false, " dB", 0, 1f);

        BindingFactory tapRatio = config.params[173];
        tapRatio.coder = Coders.doubleCoder;
        // Tap ratio goes through floatParam with doubleCoder and a TapRatio instance, instead of
        // intParam, so the property carries ratios rather than indexes.
        this.tapRatio = tapRatio.floatParam(new TapRatio());

        BindingFactory tapSwap = config.params[174];
        tapSwap.coder = Coders.intCoder;
        // Tap swap stores -1 for index 0 and 1 for index 1.
        this.tapSwap = tapSwap.intParam(new ChoiceSet("Tap swap", new Choice[]{
                new Choice("L>R", 0, -1),
                new Choice("R>L", 1, 1)
        }));
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Only tapSwap needs an IntFloatConverter; tapRatio is already a Float property.
        return new Property[] {time, timeFactor, feedback, loCut, hiCut, duckerLevel, duckerThreshold, tapRatio, new IntFloatConverter(tapSwap)};
    }

    @Override
    public final String getName() {
        return "Pong Delay";
    }

    /**
     * Choice set of 22 delay tap ratios that keeps a parallel float array, ratios[i], holding each
     * label's numeric ratio. Normalized positions map to the index of an entry through lastIndex.
     */
    public final static class TapRatio extends ChoiceSet {
        private final float[] ratios;

        public TapRatio() {
            // The labels are listed so that the computed ratios rise steadily, from 0.0833 for
            // 1:12 to 12 for 12:1.
            super("Tap ratio", new Choice[] {
                    new Choice("1:12",    0, 0),
                    new Choice("1:6",     1, 1),
                    new Choice("1:4",     2, 2),
                    new Choice("1:3",     3, 3),
                    new Choice("5:12",    4, 4),
                    new Choice("1:2",     5, 5),
                    new Choice("2:3",     6, 6),
                    new Choice("3:4",     7, 7),
                    new Choice("5:6",     8, 8),
                    new Choice("11:12",   9, 9),
                    new Choice("1:1",     10, 10),
                    new Choice("12:11",   11, 11),
                    new Choice("6:5",     12, 12),
                    new Choice("4:3",     13, 13),
                    new Choice("3:2",     14, 14),
                    new Choice("12:7",    15, 15),
                    new Choice("2:1",     16, 16),
                    new Choice("12:5",    17, 17),
                    new Choice("3:1",     18, 18),
                    new Choice("4:1",     19, 19),
                    new Choice("6:1",     20, 20),
                    new Choice("12:1",    21, 21)
            });

            // One ratio per choice, filled from the labels below, since the Choice values are only
            // indexes.
            this.ratios = new float[choices.length];

            // Each label "n:d" becomes n/d, rounded to four decimals
            for (int i = 0; i < choices.length; i++) {
                int[] parts = Strings.splitToInts(choices[i].label, ':');
                // The float division of the first part by the second gives 5:12 as 0.41666666.
                float f = ((float) parts[0]) / parts[1];
                // Scaling by 10000, rounding and dividing back: 0.41666666 becomes 4166.67, then
                // 4167, then 0.4167, and 12:7 becomes 1.7143.
                this.ratios[i] = (float) (Math.round(f * Math.pow(10d, 4)) / Math.pow(10d, 4));
            }
        }

        @Override
        public final float interpolateValue(float value) {
            // Finds the ratio entry nearest to value and divides its index by lastIndex to get a
            // normalized position.
            return ArrayMath.nearestIndex(ratios, value) / this.lastIndex;
        }

        @Override
        public final float lookup(float normalized) {
            // Normalized must lie in 0 to 1 so that the rounded index stays inside ratios. If
            // lastIndex is 21, then 0.5 gives round(10.5), which is 11, returning the 12:11 ratio,
            // 1.0909.
            int index = Math.round(normalized * this.lastIndex);
            return ratios[index];
        }
    }
}
