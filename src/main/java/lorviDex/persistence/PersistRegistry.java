package lorviDex.persistence;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stores of a session that keep their state in files of their own (layouts, MIDI mappings),
 * keyed by their type id. Adding a store replaces one of the same type.
 */
public final class PersistRegistry {
	public final Map<Integer, Persistable> controllers = new LinkedHashMap<>();

	public void addController(Persistable store) {
		controllers.put(store.typeId(), store);
	}

	public Persistable get(int typeId) {
		return controllers.get(typeId);
	}

	public Collection<Persistable> all() {
		return controllers.values();
	}
}
