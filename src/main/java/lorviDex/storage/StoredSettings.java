package lorviDex.storage;

import lorviDex.data.MappingException;
import lorviDex.data.TableMapper;
import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.errors.LoadException;
import lorviDex.info.InfoTable;

import java.io.File;
import java.io.IOException;

/**
 * Settings whose annotated fields are stored as a table in their own file (see getFileName) in a
 * storage directory.
 */
public abstract class StoredSettings implements Persistable {

	@Override
	public InfoTable toTable() {
		return TableMapper.write(this);
	}

	@Override
	public void fromTable(InfoTable table, boolean async) throws LoadException {
		try {
			TableMapper.read(this, table);
		} catch (MappingException e) {
			throw new LoadException(e);
		}
	}

	/**
	 * Called after a table was loaded from storage.
	 */
	public abstract void onLoaded(InfoTable table);

	/**
	 * The name of the settings file; null for settings stored inside another table.
	 */
	public abstract String getFileName();

	/**
	 * Hook for settings that keep more files in the directory they are stored in.
	 */
	public void attach(Resources resources) {
	}

	public void detach(Resources resources) {
	}

	public final void load(Resources resources) throws IOException {
		final File file = resources.resolve(getFileName());
		final InfoTable table;
		try {
			table = JsonReader.read(file);
		} catch (JsonParseException e) {
			throw new IOException(file.getName() + ": " + e.getMessage(), e);
		}
		// A load from storage restores everything the table holds; see AppSettings.fromTable.
		try {
			fromTable(table, true);
		} catch (LoadException e) {
			throw new IOException(e.getMessage(), e);
		}
		onLoaded(table);
	}

	public final void save(Resources resources) throws IOException {
		new JsonWriter().write(toTable(), resources.resolve(getFileName()));
	}
}
