/*
 * Draws a bar-shaped slider whose knob follows the ratio property of a channel's output
 * DynamicsSettings and whose slope follows its attack property. onBind disables the slider when
 * the channel has no outputs. Otherwise bindSettings takes the ratio, attack and mix properties,
 * subscribes to all three and redraws. Knob drags write the ratio through setFraction and track
 * drags write the attack through dragTo. Outside changes redraw only while no handle is grabbed,
 * and release removes the listeners that bindSettings added.
 */
package lorviDex.equalizer;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.channel2.Channel;
import lorviDex.settings.DynamicsSettings;
import lorviDex.screen.Navigator;
import lorviDex.range.ParameterRange;
import lorviDex.process.ProcessContext;

/** a bar-shaped slider bound to three float properties of a {@link DynamicsSettings} */
public class BoundSlider extends Slider implements ChangeListener {
    protected Property<Float> valueBinding2, limitBinding;
    private Property<Float> rangeBinding;
    protected final ChangeObserver observer2 = new ChangeObserver();

    public BoundSlider(final Navigator stage, boolean equalizer) {
        super(stage, equalizer);
    }

    @Override public final void onBind(Channel channel, ProcessContext<?> activity) {
        final DynamicsSettings config = channel.outputs;
        // Without outputs, a slider that was never bound keeps a null ratio binding, so refresh,
        // setFraction and dragTo return early.
        if(config==null){
            enabled=false;
            return;
        }
        bindSettings(config, activity);
        enabled=true;
    }

    public void bindSettings(DynamicsSettings inputConfig, ProcessContext<?> activity) {
        this.valueBinding2 =inputConfig.getRatio();
        this.limitBinding =inputConfig.getAttack();
        rangeBinding=inputConfig.getMix();
        bindEnabled(inputConfig.getEnabled());
        // The track is shaped by the ratio's converter before the first refresh draws the bar.
        track.applyCurve(valueBinding2.getConverter());
        valueBinding2.addListener(this);
        limitBinding.addListener(this);
        rangeBinding.addListener(this);
        refresh();
    }

    @Override public void release() {
        super.release();
        // A slider that was never bound has no listeners to remove; all three bindings are set
        // together, so checking one covers all of them.
        if(valueBinding2 ==null) return;
        valueBinding2.removeListener(this);
        rangeBinding.removeListener(this);
        limitBinding.removeListener(this);
    }

    @Override public final void refresh() {
        if(valueBinding2 ==null) return;
        ParameterRange sourceConvertor= valueBinding2.getConverter(), targetConvertor=limitBinding.getConverter();
        // The normalized ratio places the knob; the attack is normalized and then looked up, and
        // the result becomes the slope divisor passed to buildBar.
        buildBar(sourceConvertor.toNormalized(valueBinding2.getValue()),
                targetConvertor.lookup(targetConvertor.toNormalized(limitBinding.getValue())),
                knobOffset());
    }

    @Override protected void setFraction(float ratio) {
        if(valueBinding2 ==null) return;
        setValueFraction(valueBinding2, ratio);
    }

    @Override protected final void dragTo(float ratioX, float y) {
        if(valueBinding2 ==null) return;
        float limit=0f;
        ParameterRange targetConvertor=limitBinding.getConverter();
        float x = knobX - trackX;
        // This is the drag's slope relative to the knob. A negative slope gives a limit of 1, a
        // slope of 1 or more is mapped through the attack converter, and anything in between keeps
        // 0. For example, an offset of 20 over a height of 40 gives 0.5, so the limit stays 0
        // before snapping.
        float slope = x / (y - knobY);
        if(slope<0) limit = 1f;
        else if(!(slope<1)) limit = targetConvertor.fromNormalized(targetConvertor.interpolateValue(slope));
        limit=targetConvertor.snap(limit);
        // Writes and redraws only on a real change, and names this slider as the source.
        if(limit!= limitBinding.getValue()) {
            limitBinding.setValue(limit, this);
            refresh();
        }
    }

    @Override
    public void dataChanged(Object data, Object source) {
        // Skips redraws while a handle is grabbed, because the drag refreshes after each write.
        if(!knobHovered && !trackHovered)
            refresh();
    }

    /**
     * This is the baseline passed to buildBar: 0 draws a straight bar, and a positive value from a
     * subclass rounds the knob with a curve.
     */
    protected float knobOffset() {
        return 0f;
    }

    public final class ChangeObserver implements ChangeListener {
        @Override public final void dataChanged(Object data, Object source) {
            if(!knobHovered && !trackHovered)
                refresh();
        }
    }
}
