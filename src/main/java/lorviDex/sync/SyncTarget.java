package lorviDex.sync;

/**
 * A list synced with the console: takes the items the console sends and makes blank ones.
 */
public interface SyncTarget {
	void update(SyncItem item);

	SyncItem createItem();
}
