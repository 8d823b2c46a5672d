package lorviDex.sync;

/**
 * One entry of a list synced with the console, such as a file or a preset; index is its position
 * in the list.
 */
public abstract class SyncItem {
	public int index;
}
