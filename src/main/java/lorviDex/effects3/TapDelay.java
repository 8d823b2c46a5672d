/*
 * Delay module that binds slots 0 to 9 of bank.params, in order, to fields inherited from
 * DelayModuleBase and supplies the range types they use. Left and right times share one TimeParam
 * class and differ only in label. TimeParam maps positions 0 to 1 linearly onto 5 to 2700 ms, and
 * each of its mapping methods writes that formula out itself rather than calling another, so a
 * change to the range has to be made in all of them.
 */
package lorviDex.effects3;

import lorviDex.fx.EffectBank;
import lorviDex.fxmodule2.DelayModuleBase;
import lorviDex.params.FrequencyParam;
import lorviDex.range.UnitRange;
import lorviDex.range.ParameterRange;
import lorviDex.text.StringCodec;

public final class TapDelay extends DelayModuleBase {

    public TapDelay(final EffectBank bank) {
        super(bank);
    }


    @Override
    public final void initParams() {
        leftTime = bank.params[0].floatParam(new TimeParam("L"));
        rightTime = bank.params[1].floatParam(new TimeParam("R"));
        scatter = bank.params[2].boolParam("Scatter");
        feedback = bank.params[3].floatParam("Feedback");
        width = bank.params[4].floatParam("Width");
        lowCut = bank.params[5].floatParam(new LowCut());
        highCut = bank.params[6].floatParam(new HighCut());
        feedbackFreq = bank.params[7].floatParam(new FeedbackFreq());
        feedbackSlope = bank.params[8].floatParam(new FeedbackSlope());
        linkTap = bank.params[9].boolParam("Link tap");
    }


    /** Delay time from 5 ms to 2700 ms. */
    public static final class TimeParam extends ParameterRange {
        /**
         * Suffix after "Time " in the label, the letter L or R passed by initParams.
         */
        private final String label;


        TimeParam(String lbl) {
            super(0.0003710575F);
            label = lbl;
        }


        @Override
        public final String getLabel() {
            return "Time " + label;
        }


        @Override
        public final String format(final float val) {
            // Worked example: a position of 0.2 gives 5 + 2695 × 0.2 = 544, shown as 544 ms.
            return formatValue(val) + " ms";
        }


        @Override
        public final String formatValue(final float val) {
            // Same formula as fromNormalized, rounded to whole milliseconds.
            return StringCodec.format(5F + 2695F * val, 0, false);
        }


        @Override
        public final float fromNormalized(final float val) {
            // Same mapping as lookup; 0 gives 5 ms and 1 gives 2700 ms.
            return 5F + 2695F * val;
        }


        @Override
        public final float toNormalized(final float val) {
            // Inverse of fromNormalized: 2700 gives 1 and 5 gives 0. Nothing clamps here, so inputs
            // outside 5 to 2700 ms give values outside 0 to 1.
            return (val - 5F) / 2695F;
        }


        @Override
        public final float interpolateValue(final float mapped) {
            // Must stay the exact inverse of lookup. All four mapping methods share the constants
            // 5 and 2695.
            return (mapped - 5F) / 2695F;
        }


        @Override
        public final boolean isTimeScale() {
            return true;
        }


        @Override
        public final float lookup(final float norm) {
            // Round trip: lookup(0.2) is 544, and interpolateValue(544) gives (544 − 5) / 2695 =
            // 0.2 again.
            return 5F + 2695F * norm;
        }
    }


    public static final class LowCut extends FrequencyParam {
        LowCut() {
            super(20F, 8000F);
        }


        @Override
        public final String getLabel() {
            return "Lowcut";
        }
    }


    public static final class HighCut extends FrequencyParam {
        HighCut() {
            super(400F, 20000F);
        }


        @Override
        public final String getLabel() {
            return "Highcut";
        }
    }


    public static final class FeedbackFreq extends FrequencyParam{
        FeedbackFreq() {
            super(1000F, 20000F);
        }


        @Override
        public final String getLabel() {
            return "FB Freq";
        }
    }


    public static final class FeedbackSlope extends UnitRange {
        FeedbackSlope() {
            // Range 1 to 10 in steps of 0.1, the same arguments SmrEmtReverb.BaseParam passes, but
            // declared separately here.
            super(1F, 10F, 0.1F, 1, "");
        }


        @Override
        public final String format(final float val) {
            // Returns formatValue unchanged, so no unit is appended.
            return formatValue(val);
        }


        @Override
        public final String formatValue(final float val) {
            // Shows lookup(val) with zero decimals, so a mapped value of 2.4 reads as 2 even
            // though the step is 0.1.
            return StringCodec.format(lookup(val), 0, false);
        }


        @Override
        public final String getLabel() {
            return "FB Slope";
        }
    }
}
