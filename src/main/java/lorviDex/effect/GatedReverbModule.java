/*
 * Reverb variant that adds one control, an LF damping time on slot 13, after the twelve shared
 * reverb parameters. Its decay range is 2 to 6 s.
 */
package lorviDex.effect;

import lorviDex.property.Property;
import lorviDex.util.CollectionUtils;

public final class GatedReverbModule extends ReverbBase {
    private Property<Float> lfDamping2;

    protected GatedReverbModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        // The base slots 1 to 12 are bound first, so getParameters can append slot 13 after them.
        super.initParams();

        lfDamping2 = host.slots[13].floatParam("LF damping", 50f, 3000f, 5f, false, " ms", 0, 0f);
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        return CollectionUtils.concat(super.getParameters(), new Property[] { lfDamping2 });
    }

    @Override protected final float[] decayRange() {
        return new float[] { 2f, 6f };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Gated Reverb";
    }
}
