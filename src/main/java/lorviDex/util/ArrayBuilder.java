package lorviDex.util;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Fills a typed array; items has exactly the given capacity unless more are added.
 */
public final class ArrayBuilder<T> {
	public T[] items;
	public int size;

	@SuppressWarnings("unchecked")
	public ArrayBuilder(Class<?> type, int capacity) {
		items = (T[]) Array.newInstance(type, capacity);
	}

	public void add(T item) {
		if (size == items.length) {
			items = Arrays.copyOf(items, Math.max(4, size * 2));
		}
		items[size++] = item;
	}
}
