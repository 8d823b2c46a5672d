/*
 * Placeholder module with no controls: initParams binds nothing and getParameters returns an empty
 * array. ModuleBank ids without an effect therefore show as Unassigned under Misc.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;

public final class UnassignedModule extends EffectModule {
    public UnassignedModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
    }

    @Override
    public final String getName() {
        return "Unassigned";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[0];
    }
}
