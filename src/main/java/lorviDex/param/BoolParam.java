package lorviDex.param;

import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.registry.ItemRegistry;

/**
 * A keyed on/off setting stored in a registry. It starts off until the console reports it.
 */
public class BoolParam extends BaseProperty<Boolean> {
    public BoolParam(ItemRegistry store, String key) {
        super(store, key, false, Converters.toBoolean);
    }
}
