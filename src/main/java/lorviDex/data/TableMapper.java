package lorviDex.data;

import lorviDex.annotation.FieldOptions;
import lorviDex.info.InfoTable;
import lorviDex.info.InfoValue;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Maps the fields marked with {@link FieldOptions} to and from an {@link InfoTable}. The key is the
 * label, or the field name when the label is empty. Numbers, booleans, strings and enums are
 * stored as values, arrays and collections as value lists, maps and other objects as nested
 * tables. Fields of superclasses and static fields are included.
 */
public final class TableMapper {

	private TableMapper() {
	}

	public static InfoTable write(Object source) {
		InfoTable t = new InfoTable();
		for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				FieldOptions o = f.getAnnotation(FieldOptions.class);
				if (o == null) {
					continue;
				}
				f.setAccessible(true);
				Object value;
				try {
					value = f.get(source);
				} catch (IllegalAccessException e) {
					continue;
				}
				if (value != null && !t.has(keyOf(f, o))) {
					t.putValue(keyOf(f, o), toValue(value));
				}
			}
		}
		return t;
	}

	/**
	 * Sets each annotated field of target whose key the table holds; fields without an entry keep
	 * their value.
	 */
	public static void read(Object target, InfoTable table) throws MappingException {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				FieldOptions o = f.getAnnotation(FieldOptions.class);
				if (o == null) {
					continue;
				}
				InfoValue v = table.getValue(keyOf(f, o));
				if (v == null) {
					if (o.required()) {
						throw new MappingException("Missing value for " + keyOf(f, o));
					}
					continue;
				}
				f.setAccessible(true);
				try {
					readField(target, f, v);
				} catch (IllegalAccessException e) {
					throw new MappingException("Cannot set " + f.getName(), e);
				}
			}
		}
	}

	private static String keyOf(Field f, FieldOptions o) {
		return o.label().isEmpty() ? f.getName() : o.label();
	}

	private static boolean isSimple(Class<?> type) {
		return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
				|| type == Boolean.class || type == Character.class || type.isEnum();
	}

	private static InfoValue toValue(Object value) {
		InfoValue v = new InfoValue();
		if (value.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(value); i++) {
				v.add(toElement(Array.get(value, i)));
			}
		} else if (value instanceof Collection) {
			for (Object o : (Collection<?>) value) {
				v.add(toElement(o));
			}
		} else {
			v.add(toElement(value));
		}
		return v;
	}

	private static Object toElement(Object o) {
		if (o == null || o instanceof InfoTable || isSimple(o.getClass())) {
			return o;
		}
		if (o instanceof Map) {
			InfoTable t = new InfoTable();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (e.getValue() != null) {
					t.putValue(String.valueOf(e.getKey()), toValue(e.getValue()));
				}
			}
			return t;
		}
		return write(o);
	}

	private static void readField(Object target, Field f, InfoValue v) throws IllegalAccessException, MappingException {
		Object owner = Modifier.isStatic(f.getModifiers()) ? null : target;
		Class<?> type = f.getType();
		Object current = f.get(owner);
		if (type.isArray()) {
			Class<?> ct = type.getComponentType();
			Object arr = Array.newInstance(ct, v.size());
			for (int i = 0; i < v.size(); i++) {
				Array.set(arr, i, fromElement(v.get(i), ct, null));
			}
			f.set(owner, arr);
		} else if (Collection.class.isAssignableFrom(type)) {
			Class<?> et = elementType(f.getGenericType());
			@SuppressWarnings("unchecked")
			Collection<Object> col = (Collection<Object>) current;
			if (col == null) {
				col = new ArrayList<>();
				f.set(owner, col);
			}
			col.clear();
			for (Object o : v.values) {
				col.add(fromElement(o, et, null));
			}
		} else if (Map.class.isAssignableFrom(type)) {
			readMap(owner, f, current, v);
		} else {
			if (v.size() == 0) {
				return;
			}
			Object value = fromElement(v.get(0), type, current);
			if (value != current || !Modifier.isFinal(f.getModifiers())) {
				f.set(owner, value);
			}
		}
	}

	/**
	 * The entries of the nested table are put into the map, replacing entries with the same key;
	 * other entries stay.
	 */
	private static void readMap(Object owner, Field f, Object current, InfoValue v) throws IllegalAccessException, MappingException {
		if (v.size() == 0) {
			return;
		}
		if (!(v.get(0) instanceof InfoTable)) {
			throw new MappingException("Expected a table for " + f.getName());
		}
		InfoTable t = (InfoTable) v.get(0);
		@SuppressWarnings("unchecked")
		Map<Object, Object> map = (Map<Object, Object>) current;
		if (map == null) {
			map = new java.util.HashMap<>();
			f.set(owner, map);
		}
		Class<?> vt = typeArgument(f.getGenericType(), 1);
		for (String key : t.keys()) {
			InfoValue e = t.getValue(key);
			if (e.size() > 0) {
				map.put(key, fromElement(e.get(0), vt, null));
			}
		}
	}

	private static Class<?> elementType(Type t) {
		return typeArgument(t, 0);
	}

	private static Class<?> typeArgument(Type t, int index) {
		if (t instanceof ParameterizedType) {
			Type[] args = ((ParameterizedType) t).getActualTypeArguments();
			if (args.length > index && args[index] instanceof Class) {
				return (Class<?>) args[index];
			}
			if (args.length > index && args[index] instanceof ParameterizedType) {
				return (Class<?>) ((ParameterizedType) args[index]).getRawType();
			}
		}
		return Object.class;
	}

	private static Object fromElement(Object o, Class<?> type, Object current) throws MappingException {
		if (o == null || type == Object.class) {
			if (o == null && type.isPrimitive()) {
				throw new MappingException("Null value for " + type.getName());
			}
			return o;
		}
		if (type == InfoTable.class) {
			if (!(o instanceof InfoTable)) {
				throw new MappingException("Expected a table, got " + o);
			}
			return o;
		}
		if (isSimple(type)) {
			Object ret = InfoValue.convert(o, type);
			if (ret == null) {
				throw new MappingException("Cannot read " + o + " as " + type.getSimpleName());
			}
			return ret;
		}
		if (!(o instanceof InfoTable)) {
			throw new MappingException("Expected a table for " + type.getSimpleName() + ", got " + o);
		}
		Object target = current != null ? current : newInstance(type);
		read(target, (InfoTable) o);
		return target;
	}

	private static Object newInstance(Class<?> type) throws MappingException {
		try {
			Constructor<?> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new MappingException("Cannot create " + type.getName(), e);
		}
	}
}
