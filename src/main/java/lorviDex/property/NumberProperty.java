/*
 * Numeric property that adds a ParameterRange, returned from getConverter. Its two constructors
 * mirror BaseProperty's unstored and registry-stored forms.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

public class NumberProperty<T extends Number> extends BaseProperty<T> {
	protected ParameterRange format;

	protected NumberProperty(T val, ParameterRange range) {
		super(val);
		this.format = range;
	}

	public NumberProperty(ItemRegistry store, String key, T value, Converter<Object, T> con, ParameterRange range) {
		super(store, key, value, con);
		this.format = range;
	}

	@Override
	public ParameterRange getConverter() {
		return format;
	}

}
