package lorviDex.unit;

import lorviDex.property.Property;
import lorviDex.settings.DynamicsSettings;

/**
 * Dynamics block with a parallel path: the dry level ("dyn.dry"), the parallel switch
 * ("dyn.parallel") and the wet level ("dyn.wet").
 */
public abstract class Unit extends DynamicsSettings {
    public Property<Float> sendBus;
    public Property<Boolean> input;
    public Property<Float> output;
}
