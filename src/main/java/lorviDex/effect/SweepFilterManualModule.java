/*
 * Manual sweep filter that keeps the SweepFilter parameters and appends a position control on slot
 * 14.
 */
package lorviDex.effect;

import lorviDex.property.Property;
import lorviDex.util.CollectionUtils;

public final class SweepFilterManualModule extends SweepFilter {
    private Property<Float> sweepPosition;

    protected SweepFilterManualModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        // This class adds slot 14, whereas the auto variant adds slots 11 and 12.
        super.initParams();

        // Position spans 0 to 1 in 0.1 steps.
        sweepPosition = host.slots[14].floatParam("Position", 0f, 1f, 0.1f, false, "", 1, 0f);
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        return CollectionUtils.concat(super.getParameters(), new Property[] { sweepPosition });
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Sweep Filter Manual";
    }
}
