/*
 * ADT doubler module that binds bank slots 3 to 8, two of them as on/off switches. It reports mix
 * first, then thickness, delay separation, speed and the two switches. initParams must run before
 * getParameters, since the fields stay null until then.
 */
package lorviDex.fxmodule2;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;
import lorviDex.scale.PercentScale;

public final class AdtDoublerModule extends EffectModule {
    public Property<Float> delaySep;
    public Property<Float> mix;
    public Property<Boolean> quad;
    public Property<Float> speed;
    public Property<Float> thickness;
    public Property<Boolean> wide;

    public AdtDoublerModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        this.thickness = this.bank.params[3].floatParam("Thickness");
        this.wide = this.bank.params[4].boolParam("Wide");
        this.delaySep = this.bank.params[5].floatParam("Delay sep.");
        this.quad = this.bank.params[6].boolParam("Quad");
        this.speed = this.bank.params[7].floatParam("Speed");
        // Mix takes its label and range from a PercentScale.
        this.mix = this.bank.params[8].floatParam(new PercentScale());
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The switches are wrapped in FloatChoiceProperty so the array can hold them as float
        // properties.
        return new Property[]{this.mix, this.thickness, this.delaySep, this.speed, new FloatChoiceProperty(this.wide), new FloatChoiceProperty(this.quad)};
    }

    @Override
    public final String getName() {
        return "ADT Doubler";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
