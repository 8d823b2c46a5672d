/*
 * Creates typed properties from a key, an initial value and optional ranges or options.
 * Implementations decide where the values live.
 */
package lorviDex.property;

import lorviDex.options.Option;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;

public interface PropertyFactory {
	Property<Float> floatProperty(String key, float f, ParameterRange range);

	Property<Float> floatProperty(String key, float f, ConverterHolder range);

	Property<Integer> integerProperty(String key, int value);

	Property<Integer> integerProperty(String key, int value, ConverterHolder range);

	Property<String> stringProperty(String key, String value, Option... options);

	Property<Boolean> booleanProperty(String key, boolean value);


}
