/*
 * Stored numeric property whose range comes from a ConverterHolder, looked up each time
 * getConverter is called.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

public final class RangedNumberProperty<T extends Number> extends NumberProperty<T> {
	private final ConverterHolder range;

	public RangedNumberProperty(ItemRegistry store, String key, T value, Converter<Object, T> con,
			ConverterHolder range) {
		super(store, key, value, con, null);
		this.range = range;
	}

	@Override
	public final ParameterRange getConverter() {
		// format is always null here because the constructor passes null to super. With no holder,
		// getConverter therefore returns null.
		return range!=null?range.getConverter():format;
	}
	
}
