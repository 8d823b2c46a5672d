package lorviDex.util;

import java.util.List;

public final class ListUtils {
	private ListUtils() {
	}

	/**
	 * Takes the entry at from out of the list and puts it back at to.
	 */
	public static <T> void move(List<T> list, int from, int to) {
		list.add(to, list.remove(from));
	}
}
