package lorviDex.persistence;

/**
 * Identifies a store of saved files: its type id and the name shown for it.
 */
public final class PersistInfo {
	public final int id;
	public final String name;

	public PersistInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
