/*
 * Binds an expander model to six slots: four scaled floats and two on/off flags. Threshold, ratio,
 * knee and makeup are listed as gains in that order. The meter uses ExpanderCurve, a three-segment
 * piecewise linear map from position to decibels.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.ExpanderKneeScale;
import lorviDex.scales.ExpanderMakeupScale;
import lorviDex.scales.ExpanderRatioScale;
import lorviDex.scales.ExpanderThresholdScale;

public class Expander extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> threshold;
    public final lorviDex.property.Property<Float> knee;
    public final lorviDex.property.Property<Float> ratio;
    public final lorviDex.property.Property<Float> makeup;
    public final lorviDex.property.Property<Boolean> bypass;
    public final lorviDex.property.Property<Boolean> sidechain;

    public Expander(ChannelBase channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        threshold = sources[0].floatParam(new ExpanderThresholdScale());
        knee = sources[1].floatParam(new ExpanderKneeScale());
        ratio = sources[2].floatParam(new ExpanderRatioScale());
        makeup = sources[3].floatParam(new ExpanderMakeupScale());
        bypass = sources[4].boolParam(null, 0, 1);
        sidechain = sources[5].boolParam(null, 0, 1);
    }

    @Override
    public lorviDex.range.Context2 createModel() {
        return new ExpanderCurve();
    }

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return threshold;
    }

    @Override
    public final lorviDex.property.Property<Float> getRatio() {
        return ratio;
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{threshold, ratio, knee, makeup};
    }

    /** Piecewise linear conversion to dB with three segments. */
    public static final class ExpanderCurve implements lorviDex.range.Context2 {
        /**
         * Tries each segment in turn and returns the first result that is not below that segment's
         * floor. For x = 0.5 the first segment gives -7.5. For x = 1.0 the first gives -15, below
         * -12, so the second gives (0.2 × -16.8) - 12 = -15.36. For x = 2.0 both fail and the
         * third gives (0.421875 × -28) - 25 = -36.8125. The first two segments meet at x = 0.8,
         * where both give -12, and negative positions yield positive values.
         */
        @Override
        public final float toDb(float position) {
            float x = position;
            float db = -15.0F * x;
            if (db >= -12.0F) return db;
            db = ((x - 0.8F) * -16.8F) - 12.0F;
            if (db >= -25.0F) return db;
            db = ((x - 1.578125F) * -28.0F) - 25.0F;
            return db;
        }
    }
}
