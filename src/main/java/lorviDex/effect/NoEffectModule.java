package lorviDex.effect;

import lorviDex.property.Property;

/**
 * Placeholder module that binds no slots.
 */
public final class NoEffectModule extends ModuleBase {
    protected NoEffectModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        // no-op: no parameters needed
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        // Always an empty array, never null.
        return new Property[0];
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "None";
    }

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Misc";
    }
}
