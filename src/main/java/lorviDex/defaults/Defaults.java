package lorviDex.defaults;

import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

/**
 * Default values of ranged properties.
 */
public final class Defaults {
	private Defaults() {
	}

	/**
	 * Sets the property to the value at its range's default position; a property without a range
	 * is left as it is. The write has no sender, so every listener sees it.
	 */
	public static void normalizeAll(Property<Float> property) {
		ParameterRange range = property.getConverter();
		if (range != null) {
			property.setValue(range.fromNormalized(range.getDefault()), null);
		}
	}
}
