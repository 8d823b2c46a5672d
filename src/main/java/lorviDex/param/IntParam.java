package lorviDex.param;

import lorviDex.convert.Converters;
import lorviDex.property.NumberProperty;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

/**
 * A keyed integer setting stored in a registry, optionally shown on a range of choices.
 */
public class IntParam extends NumberProperty<Integer> {
    public final int defaultValue;

    public IntParam(ItemRegistry store, String key, int value, int defaultValue) {
        this(store, key, value, defaultValue, null);
    }

    public IntParam(ItemRegistry store, String key, int value, int defaultValue, ParameterRange choices) {
        super(store, key, value, Converters.toInteger, choices);
        this.defaultValue = defaultValue;
    }
}
