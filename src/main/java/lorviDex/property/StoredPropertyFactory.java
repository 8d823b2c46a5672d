/*
 * Builds properties backed by one shared registry. Each method picks the matching BaseProperty
 * factory and converter, so created values are stored under their key and converted on binding.
 * Float properties get a NumberProperty or a RangedNumberProperty depending on which range type is
 * passed. Both integer methods produce a RangedNumberProperty, with a null holder when no range is
 * given.
 */
package lorviDex.property;

import lorviDex.convert.Converters;
import lorviDex.options.Option;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

public class StoredPropertyFactory implements PropertyFactory {
	protected final ItemRegistry store;

	public StoredPropertyFactory(ItemRegistry store) {
		this.store = store;
	}

	@Override
	public final Property<Boolean> booleanProperty(String key, boolean value) {
		// The primitive boolean is boxed to Boolean for the generic factory.
		return BaseProperty.ofStored(store, key, value, Converters.toBoolean);
	}

	@Override
	public Property<Float> floatProperty(String key, float f, ParameterRange range) {
		return BaseProperty.ofStoredNumber(store, key, f, Converters.toFloat, range);
	}

	@Override
	public Property<Float> floatProperty(String key, float f, ConverterHolder range) {
		return BaseProperty.ofStoredNumber(store, key, f, Converters.toFloat, range);
	}

	@Override
	public final Property<Integer> integerProperty(String key, int value) {
		// The cast picks the ConverterHolder overload, since a bare null would match both range
		// types.
		return integerProperty(key, value, (ConverterHolder) null);
	}

	@Override
	public final Property<Integer> integerProperty(String key, int value, ConverterHolder range) {
		return BaseProperty.ofStoredNumber(store, key, value, Converters.toInteger, range);
	}

	@Override
	public final Property<String> stringProperty(String key, String value, Option[] options) {
		return BaseProperty.ofStoredString(store, key, value, Converters.toText, options);
	}

}
