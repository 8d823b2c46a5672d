package lorviDex.param;

import lorviDex.convert.Converters;
import lorviDex.property.NumberProperty;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

/**
 * A keyed number setting stored in a registry, shown on the given range. It starts at 0 until the
 * console reports it.
 */
public class FloatParam extends NumberProperty<Float> {
    public FloatParam(ItemRegistry store, String key, ParameterRange range) {
        super(store, key, 0.0F, Converters.toFloat, range);
    }
}
