package lorviDex.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entries by name, such as the layer banks of the connected controllers.
 */
public class Registry<T extends RegistryEntry> {
	public final Map<String, T> entries = new ConcurrentHashMap<>();

	public T find(String name) {
		return entries.get(name);
	}
}
