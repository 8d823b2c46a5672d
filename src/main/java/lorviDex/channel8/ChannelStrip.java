/*
 * Adapts a channel model to the dynamics-settings interface. Enable, mix and threshold are
 * forwarded to the model's enabled, gain and frequency properties, and every other dynamics
 * parameter returns null.
 */
package lorviDex.channel8;

import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.range.Context2;
import lorviDex.settings.DynamicsSettings;

public abstract class ChannelStrip<T extends ChannelBase> extends DynamicsSettings {
    public final T model;

    public ChannelStrip(T model) {
        // createState is called on the model before this object is set up, so the model must not
        // be null.
        super(model.createState());
        // createModel runs before model is assigned, so implementations must not read this.model
        // or their own fields here.
        this.reduction.owner = createModel();
        this.model = model;
        this.level = new FloatValue();
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return this.model.enabled();
    }

    @Override
    public Property<Float> getMix() {
        return this.model.gain();
    }

    @Override
    public Property<Float> getThreshold() {
        return this.model.frequency();
    }

    @Override
    public Property<Float> getRatio() {
        return null;
    }

    @Override
    public Property<Float> getAttack() {
        return null;
    }

    @Override
    public Property<Float> getRelease() {
        return null;
    }

    @Override
    public Property<Float> getKnee() {
        return null;
    }

    @Override
    public Property<Float> getMakeup() {
        return null;
    }

    @Override
    public Property<Float> getRange() {
        return null;
    }

    @Override
    public final Property<Integer> getLookahead() {
        return null;
    }

    @Override
    public Property<Float> getGain() {
        return null;
    }

    /**
     * Supplies the context stored as owner of the reduction meter during construction.
     */
    protected abstract Context2 createModel();
}
