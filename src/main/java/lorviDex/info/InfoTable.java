package lorviDex.info;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The settings tree: an ordered table of keys, each holding an {@link InfoValue} (a list of ints,
 * floats, booleans, strings or nested tables). It is what the {@code .dson} files hold; see
 * {@link lorviDex.data.json.JsonWriter} for the text form.
 */
public class InfoTable {
	private final Map<String, InfoValue> entries = new LinkedHashMap<>();

	public InfoTable() {
	}

	public final InfoValue getValue(String key) {
		return entries.get(key);
	}

	public final void putValue(String key, InfoValue value) {
		entries.put(key, value);
	}

	public final InfoValue remove(String key) {
		return entries.remove(key);
	}

	public final boolean has(String key) {
		return entries.containsKey(key);
	}

	public final Set<String> keys() {
		return entries.keySet();
	}

	public final int size() {
		return entries.size();
	}

	public final boolean isEmpty() {
		return entries.isEmpty();
	}

	/**
	 * Stores value under key, replacing what was there. Arrays and collections become a value
	 * list; an {@link InfoValue} is stored as it is.
	 */
	public final void put(String key, Object value) {
		entries.put(key, toValue(value));
	}

	/**
	 * Copies every entry of other into this table, replacing entries with the same key.
	 */
	public final void put(InfoTable other) {
		if (other != null) {
			entries.putAll(other.entries);
		}
	}

	/**
	 * Appends value to the list under key, creating the entry when absent.
	 */
	public final void add(String key, Object value) {
		InfoValue v = entries.get(key);
		if (v == null) {
			entries.put(key, toValue(value));
		} else {
			appendTo(v, value);
		}
	}

	static InfoValue toValue(Object value) {
		if (value instanceof InfoValue) {
			return (InfoValue) value;
		}
		InfoValue v = new InfoValue();
		appendTo(v, value);
		return v;
	}

	private static void appendTo(InfoValue v, Object value) {
		if (value instanceof Collection) {
			for (Object o : (Collection<?>) value) {
				v.add(o);
			}
		} else if (value != null && value.getClass().isArray()) {
			int n = Array.getLength(value);
			for (int i = 0; i < n; i++) {
				v.add(Array.get(value, i));
			}
		} else {
			v.add(value);
		}
	}

	/**
	 * The value under key converted to the class of def, or def when the key is absent or its value
	 * does not convert.
	 */
	@SuppressWarnings("unchecked")
	public final <T> T get(String key, T def) {
		if (def == null) {
			InfoValue v = entries.get(key);
			return v == null || v.size() == 0 ? null : (T) v.get(0);
		}
		if (def.getClass().isArray()) {
			return (T) getArray(key, def, def.getClass().getComponentType());
		}
		return get(key, def, (Class<T>) def.getClass());
	}

	public final <T> T get(String key, T def, Class<T> type) {
		InfoValue v = entries.get(key);
		if (v == null || v.size() == 0) {
			return def;
		}
		T ret = InfoValue.convert(v.get(0), type);
		return ret == null ? def : ret;
	}

	@SuppressWarnings("unchecked")
	public final <T> T[] get(String key, T[] def, Class<T> type) {
		return (T[]) getArray(key, def, type);
	}

	private Object getArray(String key, Object def, Class<?> type) {
		InfoValue v = entries.get(key);
		if (v == null) {
			return def;
		}
		Object ret = Array.newInstance(type, v.size());
		for (int i = 0; i < v.size(); i++) {
			Object o = InfoValue.convert(v.get(i), type);
			if (o == null && type.isPrimitive()) {
				return def;
			}
			Array.set(ret, i, o);
		}
		return ret;
	}

	public final int getInt(String key, int def) {
		return get(key, def, Integer.class);
	}

	public final void putInt(String key, int value) {
		put(key, value);
	}

	public final long getLong(String key, long def) {
		return get(key, def, Long.class);
	}

	public final float getFloat(String key, float def) {
		return get(key, def, Float.class);
	}

	public final void putFloat(String key, float value) {
		put(key, value);
	}

	public final boolean getBoolean(String key, boolean def) {
		return get(key, def, Boolean.class);
	}

	public final void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public final String getString(String key, String def) {
		return get(key, def, String.class);
	}

	public final void putString(String key, String value) {
		put(key, value);
	}

	/**
	 * The nested table under key, or null when there is none.
	 */
	public final InfoTable getTable(String key) {
		InfoValue v = entries.get(key);
		if (v == null || v.size() == 0 || !(v.get(0) instanceof InfoTable)) {
			return null;
		}
		return (InfoTable) v.get(0);
	}

	public final void putTable(String key, InfoTable table) {
		put(key, table);
	}

	/**
	 * The nested table under key; an empty one is created and stored when there is none, so
	 * writes into it are kept.
	 */
	public final InfoTable child(String key) {
		InfoTable t = getTable(key);
		if (t == null) {
			t = new InfoTable();
			put(key, t);
		}
		return t;
	}

	/**
	 * The nested tables under key, or null when the key is absent.
	 */
	public final List<InfoTable> getList(String key) {
		InfoValue v = entries.get(key);
		if (v == null) {
			return null;
		}
		List<InfoTable> ret = new ArrayList<>();
		for (Object o : v.values) {
			if (o instanceof InfoTable) {
				ret.add((InfoTable) o);
			}
		}
		return ret;
	}

	@Override
	public String toString() {
		return entries.toString();
	}
}
