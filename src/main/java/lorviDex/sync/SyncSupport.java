package lorviDex.sync;

import java.util.List;

/**
 * Helpers for sync targets.
 */
public final class SyncSupport {
	private SyncSupport() {
	}

	/**
	 * Makes room for the item in the list: the list is filled with blank items of the target up to
	 * the item's index, so the caller can merge the item into the entry at that index.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends SyncItem> void apply(T item, SyncTarget target, List<T> list) {
		while (list.size() <= item.index) {
			final T blank = (T) target.createItem();
			blank.index = list.size();
			list.add(blank);
		}
	}
}
