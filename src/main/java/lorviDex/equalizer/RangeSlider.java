/*
 * Draws a curve-shaped slider from the ratio and range properties of a channel's input
 * DynamicsSettings, scaled by the context's parameter set. bindSettings stores the parameter set
 * and disables the slider when there is no ratio. Otherwise it subscribes to ratio and range and
 * redraws. refresh turns the ratio, through orderRange, and the range, through mixRange, into the
 * two arguments of buildCurve. Knob drags set the ratio, and track drags derive range from the
 * ratio through applyFraction.
 */
package lorviDex.equalizer;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel2.Channel;
import lorviDex.settings.DynamicsSettings;
import lorviDex.screen.Navigator;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.process.ProcessContext;

/** a curve-shaped slider bound to two float properties of a {@link DynamicsSettings} */
public class RangeSlider extends Slider implements ChangeListener {
    protected Property<Float> valueBinding3, limitBinding;
    protected ParameterSet range;
    protected float ratio;

    public RangeSlider(final Navigator stage, boolean equalizer) {
        super(stage, equalizer);
    }

    @Override public final void onBind(Channel channel, ProcessContext<?> activity) {
        // Binds the channel inputs together with the context's parameter set.
        // A channel without inputs leaves the slider disabled, as inputs without a ratio do.
        if(channel.inputs ==null) {
            this.setEnabled(false);
            return;
        }
        bindSettings(channel.inputs, activity.parameters);
    }

    public void bindSettings(DynamicsSettings inputConfig, ParameterSet range) {
        // Stored before the ratio check, so the parameter set is kept even when binding stops
        // early.
        this.range=range;
        Property<Float> orderBinding =inputConfig.getRatio();
        if(orderBinding ==null) {
            this.setEnabled(false);
            return;
        }
        bindEnabled(inputConfig.getEnabled());
        this.limitBinding =inputConfig.getRange();
        this.valueBinding3 =orderBinding;
        track.applyCurve(orderBinding.getConverter());
        ParameterRange rangeConvertor= range.mixRange;
        float max =rangeConvertor.lookup(1f), min =rangeConvertor.lookup(0f);
        // The mix range's minimum divided by its span; a mix range from 2 to 10 gives 2/8 = 0.25.
        ratio = 1f/(max-min)*min;
        orderBinding.addListener(this);
        limitBinding.addListener(this);
        refresh();
        // Enabling comes last, after the listeners are attached and the curve is drawn.
        this.setEnabled(true);
    }

    @Override public void release() {
        super.release();
        if(valueBinding3 !=null) {
            valueBinding3.removeListener(this);
            limitBinding.removeListener(this);
        }
    }

    @Override public final void refresh() {
        if(valueBinding3 ==null) return;
        ParameterRange orderConvertor= range.orderRange;
        // order is the ratio normalized by orderRange. The second value is the top of orderRange
        // minus the magnitude of the looked-up range, interpolated; buildCurve receives its
        // complement.
        float order =orderConvertor.toNormalized(valueBinding3.getValue()),
                 ratio = orderConvertor.interpolateValue(orderConvertor.lookup(1f)- Math.abs(
                                    range.mixRange.lookup(range.mixRange.toNormalized(limitBinding.getValue()))));
        buildCurve(order, 1-ratio);
    }

    @Override protected final void setFraction(float ratio) {
        if(valueBinding3 ==null) return;
        setValueFraction(valueBinding3, ratio);
    }

    @Override protected final void dragTo(float ratioX, float  y) {
        if(valueBinding3 ==null) return;
        // A track drag changes the range, computed from the current ratio and the drag fraction,
        // and leaves the ratio itself unchanged.
        applyFraction(valueBinding3, limitBinding, ratioX);
    }

    @Override
    public void dataChanged(Object data, Object source) {
        // Unlike the bar slider, this one redraws even while a handle is being dragged.
        refresh();
    }
}
