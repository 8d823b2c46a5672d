package lorviDex.params;

import lorviDex.convert.Converters;
import lorviDex.property.BaseProperty;
import lorviDex.registry.ItemRegistry;

/**
 * A keyed integer setting stored in a registry.
 */
public class IntParameter extends BaseProperty<Integer> {
	public final int defaultValue;

	public IntParameter(ItemRegistry store, String key, int value, int defaultValue) {
		super(store, key, value, Converters.toInteger);
		this.defaultValue = defaultValue;
	}
}
