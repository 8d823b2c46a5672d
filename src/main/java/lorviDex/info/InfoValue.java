package lorviDex.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The values stored under one key of an {@link InfoTable}. Every entry is a list, so a single value
 * and a one-element array are the same thing. The flags tell which kinds of values the list holds.
 */
public final class InfoValue {
	public static final int INT = 1;
	public static final int FLOAT = 2;
	public static final int BOOLEAN = 4;
	public static final int STRING = 8;
	public static final int TABLE = 16;
	public static final int ARRAY = 32;

	public int flags;
	public final List<Object> values = new ArrayList<>();

	public InfoValue() {
	}

	public InfoValue(Object value) {
		add(value);
	}

	public static int kindOf(Object value) {
		if (value instanceof Float || value instanceof Double) {
			return FLOAT;
		} else if (value instanceof Number) {
			return INT;
		} else if (value instanceof Boolean) {
			return BOOLEAN;
		} else if (value instanceof InfoTable) {
			return TABLE;
		} else if (value instanceof InfoValue) {
			return ARRAY;
		} else if (value == null) {
			return 0;
		}
		return STRING;
	}

	public InfoValue add(Object value) {
		if (value instanceof Character || value instanceof Enum) {
			value = value.toString();
		} else if (value instanceof Byte || value instanceof Short) {
			value = ((Number) value).intValue();
		}
		flags |= kindOf(value);
		values.add(value);
		return this;
	}

	public int size() {
		return values.size();
	}

	public Object get(int index) {
		return values.get(index);
	}

	/**
	 * The value at index converted to type, or null when it cannot be converted.
	 */
	public <T> T get(int index, Class<T> type) {
		return convert(values.get(index), type);
	}

	@SuppressWarnings("unchecked")
	public static <T> T convert(Object v, Class<T> type) {
		if (v == null || type == null) {
			return (T) v;
		}
		if (type.isInstance(v) || (type.isPrimitive() && wrapperOf(type).isInstance(v))) {
			return (T) v;
		}
		if (type == Integer.class || type == int.class) {
			if (v instanceof Number) return (T) Integer.valueOf(((Number) v).intValue());
			if (v instanceof Boolean) return (T) Integer.valueOf((Boolean) v ? 1 : 0);
			if (v instanceof String) {
				try {
					return (T) Integer.valueOf(Integer.parseInt(((String) v).trim()));
				} catch (NumberFormatException e) {
					return null;
				}
			}
		} else if (type == Long.class || type == long.class) {
			if (v instanceof Number) return (T) Long.valueOf(((Number) v).longValue());
			if (v instanceof String) {
				try {
					return (T) Long.valueOf(Long.parseLong(((String) v).trim()));
				} catch (NumberFormatException e) {
					return null;
				}
			}
		} else if (type == Float.class || type == float.class) {
			if (v instanceof Number) return (T) Float.valueOf(((Number) v).floatValue());
			if (v instanceof String) {
				try {
					return (T) Float.valueOf(Float.parseFloat(((String) v).trim()));
				} catch (NumberFormatException e) {
					return null;
				}
			}
		} else if (type == Double.class || type == double.class) {
			if (v instanceof Number) return (T) Double.valueOf(((Number) v).doubleValue());
			if (v instanceof String) {
				try {
					return (T) Double.valueOf(Double.parseDouble(((String) v).trim()));
				} catch (NumberFormatException e) {
					return null;
				}
			}
		} else if (type == Short.class || type == short.class) {
			if (v instanceof Number) return (T) Short.valueOf(((Number) v).shortValue());
		} else if (type == Byte.class || type == byte.class) {
			if (v instanceof Number) return (T) Byte.valueOf(((Number) v).byteValue());
		} else if (type == Boolean.class || type == boolean.class) {
			if (v instanceof Number) return (T) Boolean.valueOf(((Number) v).intValue() != 0);
			if (v instanceof String) {
				String s = ((String) v).trim();
				if (s.equalsIgnoreCase("true")) return (T) Boolean.TRUE;
				if (s.equalsIgnoreCase("false")) return (T) Boolean.FALSE;
			}
		} else if (type == String.class) {
			if (!(v instanceof InfoTable) && !(v instanceof InfoValue)) return (T) v.toString();
		} else if (type == Character.class || type == char.class) {
			if (v instanceof String && ((String) v).length() == 1) return (T) Character.valueOf(((String) v).charAt(0));
		} else if (type.isEnum() && v instanceof String) {
			for (T c : type.getEnumConstants()) {
				if (((Enum<?>) c).name().equals(v)) return c;
			}
		}
		return null;
	}

	private static Class<?> wrapperOf(Class<?> type) {
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == float.class) return Float.class;
		if (type == double.class) return Double.class;
		if (type == boolean.class) return Boolean.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == char.class) return Character.class;
		return type;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
