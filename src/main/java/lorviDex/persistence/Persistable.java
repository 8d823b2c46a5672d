package lorviDex.persistence;

import java.io.File;
import java.io.IOException;

/**
 * A part of the app that keeps its state in one file of its own.
 */
public interface Persistable {
	void save(File file) throws IOException;

	void load(File file) throws IOException;

	/**
	 * Drops the current state.
	 */
	void clear();

	PersistInfo info();

	int typeId();

	String fileName();
}
