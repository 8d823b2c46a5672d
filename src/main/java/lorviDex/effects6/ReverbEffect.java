/*
 * Builds the twelve bound parameters of a hall-type reverb and returns them in slot order through
 * getParameters. Each parameter is tied to one slot of config.params, counted from a base index.
 * The pre-delay, size and mid-rate limits come from the ParamRanges getters, so a subclass can
 * override them and keep the same slot layout. The mid rate is shown scaled by the current size:
 * MidRtFormat reads size when formatting, and LinkedMidRate wraps the mid-rate source and also
 * listens to size. initParams must run before getParameters, or the array holds nulls.
 */
package lorviDex.effects6;

import lorviDex.binding2.ConvertingProperty;
import lorviDex.codec2.Coders;
import lorviDex.params.LinearRange;
import lorviDex.params.FrequencyParam;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.range.SegmentedRange;
import lorviDex.text.StringCodec;

public class ReverbEffect extends EffectBase implements ParamRanges
{
    Property<Float> preDelay;
    Property<Float> midRate;
    Property<Float> size;
    Property<Float> shape;
    Property<Float> spread;
    Property<Float> rtHighCut;
    Property<Float> highCut;
    Property<Float> bassBoost;
    Property<Float> ratio;
    Property<Float> diffusion;
    Property<Float> erTime;
    Property<Float> erLevel;
    /**
     * Points at this object so the range getters are dispatched virtually, and a subclass
     * overriding getHighRange or getMidRange changes the limits createParameters uses.
     */
    private final ParamRanges ranges = this;

    public ReverbEffect(ReverbAlgorithm algorithm)
    {
        super(algorithm);
    }

    @Override
    public SegmentedRange.Segment getLowRange()
    {
        return new SegmentedRange.Segment(0.0F, 100.0F, 1.0F);
    }

    @Override
    public SegmentedRange.Segment getMidRange()
    {
        // Base range for the mid rate; the text shown is the looked-up value multiplied by the
        // current size.
        return new SegmentedRange.Segment(33.5247F, 169.3531F, 5.0F);
    }

    @Override
    public SegmentedRange.Segment getHighRange()
    {
        return new SegmentedRange.Segment(8.0F, 20.0F, 1.0F);
    }

    @Override
    public void initParams()
    {
        createParameters(0);
    }

    /**
     * Slot offsets follow the getParameters order, from preDelay at +0 and midRate at +1 through
     * erLevel at +11, so a base of 52 uses slots 52 to 63. Each builder gets its coder before
     * floatParam is called. Whole-number steps use intCoder; frequencies, ratio and mid rate use
     * doubleCoder.
     */
    final void createParameters(int baseIndex)
    {
        SegmentedRange.Segment preDelayRange = this.ranges.getLowRange();

        BindingFactory preDelayBuilder = this.config.params[baseIndex];
        preDelayBuilder.coder = Coders.intCoder;
        this.preDelay = preDelayBuilder.floatParam("Pre Dly", preDelayRange.start, preDelayRange.end, preDelayRange.step, false, " ms", 0, 0.0F);

        // Size is created before the mid rate because MidRtFormat and LinkedMidRate both capture
        // this.size, which would still be null if they were built first.
        SegmentedRange.Segment sizeRange = this.ranges.getHighRange();

        BindingFactory sizeBuilder = this.config.params[(baseIndex + 2)];
        sizeBuilder.coder = Coders.intCoder;
        this.size = sizeBuilder.floatParam("Size", sizeRange.start, sizeRange.end, sizeRange.step, false, "m", 0, 0.0F);
        BindingFactory midRateBuilder = this.config.params[(baseIndex + 1)];
        midRateBuilder.coder = Coders.doubleCoder;
        Property<Float> midRateSource = midRateBuilder.floatParam(new MidRtFormat(this.size, this.ranges.getMidRange()));
        // The field holds the wrapper, not the raw source, so getParameters exposes the
        // size-linked version.
        this.midRate = new LinkedMidRate(midRateSource, this.size);
        BindingFactory shapeBuilder = this.config.params[(baseIndex + 3)];
        shapeBuilder.coder = Coders.intCoder;
        this.shape = shapeBuilder.floatParam("Shape", 1.0F, 64.0F, 1.0F, false, "", 0, 0.0F);
        BindingFactory spreadBuilder = this.config.params[(baseIndex + 4)];
        spreadBuilder.coder = Coders.intCoder;
        this.spread = spreadBuilder.floatParam("Spread", 1.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
        BindingFactory rtHighCutBuilder = this.config.params[(baseIndex + 5)];
        rtHighCutBuilder.coder = Coders.doubleCoder;
        // RT HC and High Cut share the 1000 to 20000 frequency range; Bass Boost uses 100 to 2000.
        this.rtHighCut = rtHighCutBuilder.floatParam(new FrequencyParam("RT HC", 1000.0F, 20000.0F));
        BindingFactory highCutBuilder = this.config.params[(baseIndex + 6)];
        highCutBuilder.coder = Coders.doubleCoder;
        this.highCut = highCutBuilder.floatParam(new FrequencyParam("High Cut", 1000.0F, 20000.0F));
        BindingFactory bassBoostBuilder = this.config.params[(baseIndex + 7)];
        bassBoostBuilder.coder = Coders.doubleCoder;
        this.bassBoost = bassBoostBuilder.floatParam(new FrequencyParam("Bass Boost", 100.0F, 2000.0F));
        BindingFactory ratioBuilder = this.config.params[(baseIndex + 8)];
        ratioBuilder.coder = Coders.doubleCoder;
        this.ratio = ratioBuilder.floatParam(new RatioParam());
        BindingFactory diffusionBuilder = this.config.params[(baseIndex + 9)];
        diffusionBuilder.coder = Coders.intCoder;
        this.diffusion = diffusionBuilder.floatParam("Diff", 1.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
        BindingFactory erTimeBuilder = this.config.params[(baseIndex + 10)];
        erTimeBuilder.coder = Coders.intCoder;
        this.erTime = erTimeBuilder.floatParam("ER Time", 1.0F, 150.0F, 1.0F, false, " ms", 0, 0.0F);
        BindingFactory erLevelBuilder = this.config.params[(baseIndex + 11)];
        erLevelBuilder.coder = Coders.intCoder;
        this.erLevel = erLevelBuilder.floatParam("ER Level", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
    }

    @Override
    public final Property<Float>[] getParameters()
    {
        // Order must match the slot offsets used in createParameters.
        return new Property[]{preDelay, midRate, size, shape, spread, rtHighCut, highCut, bassBoost, ratio, diffusion, erTime, erLevel};
    }

    @Override
    public String getName()
    {
        return "Small Hall";
    }

    @Override
    public final String getCategory()
    {
        return "Reverb";
    }

    /** Mid-rate property that also follows changes of the room size. */
    static final class LinkedMidRate extends ConvertingProperty
    {
        /**
         * Size property that this wrapper listens to while attached.
         */
        private final Property<Float> size;

        @Override
        public final void setValue(Object value, Object origin)
        {
            // The cast throws ClassCastException for a non-Float value; otherwise the value and
            // origin go to the source unchanged.
            Float floatValue = (Float)value;
            source.setValue(floatValue, origin);
        }

        public LinkedMidRate(Property<Float> midRateSource, Property<Float> size)
        {
            super(midRateSource);
            this.size = size;
        }

        @Override
        public final void attach()
        {
            // Attaches to the source first and then joins the size listeners; detach undoes both
            // steps in the same order.
            super.attach();
            this.size.addListener(this);
        }

        @Override
        public final void detach()
        {
            super.detach();
            this.size.removeListener(this);
        }

        @Override
        public final Object getValue()
        {
            // Returns the source value as it is; scaling by size happens only in MidRtFormat's
            // text.
            return (Float)source.getValue();
        }
    }

    /**
     * Formats a mid-rate position as the looked-up value times the current size; for example, a
     * looked-up 33.5247 with size 8 formats 268.1976.
     */
    static final class MidRtFormat extends LinearRange
    {
        private final Property<Float> size;

        public MidRtFormat(Property<Float> size, SegmentedRange.Segment range)
        {
            super("Mid Rt", range.start, range.end, range.step, "", 0, 0.0F);
            this.size = size;
        }

        @Override
        public final String format(float position)
        {
            return formatValue(position);
        }

        @Override
        public final String formatValue(float position)
        {
            // Size is read on every call, so the same position formats differently after size
            // changes.
            return StringCodec.format(lookup(position) * this.size.getValue().floatValue());
        }
    }

    /**
     * Ratio steps through four segments: 0.2 to 1.2 by 0.2, 1.2 to 1.5 by 0.3, 1.5 to 2.0 by 0.5
     * and 2.0 to 4.0 by 1.0, giving finer steps at low ratios.
     */
    static final class RatioParam extends SegmentedRange
    {
        public RatioParam()
        {
            super(new SegmentedRange.Segment[]{new SegmentedRange.Segment(0.2F, 1.2F, 0.2F), new SegmentedRange.Segment(1.2F, 1.5F, 0.3F), new SegmentedRange.Segment(1.5F, 2.0F, 0.5F), new SegmentedRange.Segment(2.0F, 4.0F, 1.0F)});
        }

        @Override
        public final float fromNormalized(float position)
        {
            return lookup(position);
        }

        @Override
        public final float toNormalized(float value)
        {
            return interpolateValue(value);
        }

        @Override
        public final String format(float position)
        {
            return formatValue(position);
        }

        @Override
        public final String formatValue(float position)
        {
            // Values under 1 are formatted with 1 as the digits argument, so 0.4 keeps its
            // fraction; all others use 0.
            float value = lookup(position);
            if (value < 1.0F) {
                return StringCodec.format(value, 1, false);
            }
            return StringCodec.format(value, 0, false);
        }

        @Override
        public final String getLabel()
        {
            return "Ratio";
        }
    }
}
