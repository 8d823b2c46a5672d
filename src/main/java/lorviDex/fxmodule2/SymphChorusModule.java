/*
 * Symphonic chorus module that binds only bank slots 2 and 3, as frequency and depth, and reports
 * them in that order.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;

public final class SymphChorusModule extends EffectModule {
    public Property<Float> depth;
    public Property<Float> frequency;

    public SymphChorusModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        // Both use the floatParam overload that takes only a label, unlike the ranged overloads
        // other modules pass.
        this.frequency = this.bank.params[2].floatParam("Frequency");
        this.depth = this.bank.params[3].floatParam("Depth");
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.frequency, this.depth};
    }

    @Override
    public final String getName() {
        return "Symph Chorus";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
