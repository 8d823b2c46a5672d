package lorviDex.storage;

import lorviDex.errors.LoadException;
import lorviDex.info.InfoTable;

/**
 * An object that keeps its state in a settings table.
 */
public interface Persistable {
	InfoTable toTable();

	/**
	 * Restores the state from table. Loads from storage pass async true; settings pages applying
	 * their edited table pass false.
	 */
	void fromTable(InfoTable table, boolean async) throws LoadException;
}
