package lorviDex.settings;

import lorviDex.data.MappingException;
import lorviDex.data.TableMapper;
import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.data.json.JsonWriter;
import lorviDex.errors.LoadException;
import lorviDex.info.InfoTable;
import lorviDex.storage.Resources;

import java.io.File;
import java.io.IOException;

/**
 * Settings stored in their own file (see fileName) as a table of their annotated fields. The
 * table carries a "modelVersion"; tables written by older versions are brought up to date by
 * migrate before they are loaded.
 */
public abstract class SettingsModel {

	public abstract String fileName();

	/**
	 * Converts a table of an older version in place; see {@link lorviDex.migration.MigrationChain}.
	 */
	public void migrate(InfoTable t) {
	}

	public InfoTable save() {
		InfoTable t = TableMapper.write(this);
		t.putInt("modelVersion", latestVersion());
		return t;
	}

	public void load(InfoTable t, boolean restrictions) throws LoadException {
		try {
			TableMapper.read(this, t);
		} catch (MappingException e) {
			throw new LoadException(e);
		}
	}

	/**
	 * Reads the settings file of x and migrates it.
	 */
	public final InfoTable readTable(Resources x) throws IOException {
		final File file = x.resolve(fileName());
		final InfoTable t;
		try {
			t = JsonReader.read(file);
		} catch (JsonParseException e) {
			throw new IOException(file.getName() + ": " + e.getMessage(), e);
		}
		migrate(t);
		return t;
	}

	public void load(Resources x) throws IOException {
		try {
			load(readTable(x), true);
		} catch (LoadException e) {
			throw new IOException(e);
		}
	}

	public void save(Resources x) throws IOException {
		new JsonWriter().write(save(), x.resolve(fileName()));
	}

	public void saveUnrestricted(Resources x) throws IOException {
		save(x);
	}

	/**
	 * The version a table has after every migration step ran: found by migrating an empty table
	 * of a fresh instance, so this instance is left untouched.
	 */
	private int latestVersion() {
		InfoTable probe = new InfoTable();
		try {
			SettingsModel fresh = getClass().getDeclaredConstructor().newInstance();
			fresh.migrate(probe);
		} catch (ReflectiveOperationException e) {
			return 0;
		}
		return probe.getInt("modelVersion", 0);
	}
}
