/*
 * Stereo tap delay that fills DelayModuleBase's fields from bank slots 0 to 9, using filter and
 * feedback ranges and two tap-time controls built from the nested classes. Slots 5 and 7 hold the
 * left and right times and slot 6 holds the link switch, so the binding order here differs from
 * slot order.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;
import lorviDex.params.LogParam;
import lorviDex.params.FrequencyParam;
import lorviDex.range.UnitRange;
import lorviDex.text.StringCodec;

public final class TapDelayModule extends DelayModuleBase {
    public TapDelayModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        this.lowCut = this.bank.params[0].floatParam(new LowCutParam());
        this.highCut = this.bank.params[1].floatParam(new HighCutParam());
        this.feedbackFreq = this.bank.params[2].floatParam(new FeedbackFreqParam());
        this.feedbackSlope = this.bank.params[3].floatParam(new FeedbackSlopeParam());
        this.scatter = this.bank.params[4].boolParam("Scatter");
        this.linkTap = this.bank.params[6].boolParam("Link Tap");
        // Both tap times share one range class and differ only in the L or R label suffix.
        this.leftTime = this.bank.params[5].floatParam(new TapTimeParam("L"));
        this.rightTime = this.bank.params[7].floatParam(new TapTimeParam("R"));
        this.feedback = this.bank.params[8].floatParam("Feedback");
        this.width = this.bank.params[9].floatParam("Width");
    }

    public static final class TapTimeParam extends LogParam {
        private final String label;

        public TapTimeParam(String str) {
            // 1360 minus 5 gives the 1355 span, and the step set below is 1/1355.
            super("Time", 5.0f, 1360.0f, 1355.0f, " ms", 0);
            this.step = 0.00073800737f;
            this.label = str;
        }

        @Override
        public final String getLabel() {
            // The side passed in gives "Time L" or "Time R".
            return "Time " + this.label;
        }

        @Override
        public final String format(float f) {
            // Adds " ms" to the bare number. formatValue formats the looked-up value, not the raw
            // position.
            return formatValue(f) + " ms";
        }

        @Override
        public final String formatValue(float f) {
            return StringCodec.format(lookup(f), 0, false);
        }

        @Override
        public final boolean isTimeScale() {
            return true;
        }
    }

    public static final class FeedbackSlopeParam extends UnitRange {
        public FeedbackSlopeParam() {
            // 1 to 10 in whole steps. format and formatValue both show the looked-up value with no
            // unit.
            super(1.0f, 10.0f, 1.0f, 0, "");
        }

        @Override
        public final String format(float f) {
            return formatValue(f);
        }

        @Override
        public final String formatValue(float f) {
            return StringCodec.format(lookup(f), 0, false);
        }

        @Override
        public final String getLabel() {
            return "FB Slope";
        }
    }

    /**
     * Feedback frequency spans 1000 to 20000, high cut 400 to 20000 and low cut 20 to 8000.
     */
    public static final class FeedbackFreqParam extends FrequencyParam {
        public FeedbackFreqParam() {
            super(1000.0f, 20000.0f);
        }

        @Override
        public final String getLabel() {
            return "FB Freq";
        }
    }

    public static final class HighCutParam extends FrequencyParam {
        public HighCutParam() {
            super(400.0f, 20000.0f);
        }

        @Override
        public final String getLabel() {
            return "Highcut";
        }
    }

    public static final class LowCutParam extends FrequencyParam {
        public LowCutParam() {
            super(20.0f, 8000.0f);
        }

        @Override
        public final String getLabel() {
            return "Lowcut";
        }
    }
}
