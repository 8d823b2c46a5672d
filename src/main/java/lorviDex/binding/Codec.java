package lorviDex.binding;

import java.nio.charset.StandardCharsets;

import lorviDex.property.Property;

/**
 * Writes a property as "key=value" in UTF-8.
 */
public final class Codec {
	private Codec() {
	}

	public static <T> byte[] encode(Property<T> property) {
		return (property.getKey() + "=" + property.getValue()).getBytes(StandardCharsets.UTF_8);
	}
}
