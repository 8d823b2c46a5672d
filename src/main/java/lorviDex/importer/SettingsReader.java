package lorviDex.importer;

import lorviDex.data.json.JsonParseException;
import lorviDex.data.json.JsonReader;
import lorviDex.info.InfoTable;
import lorviDex.io2.FileUtils;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.options.TextOption;
import lorviDex.storage.Resources;

import java.io.File;
import java.io.IOException;

/**
 * Imports an unpacked settings archive (a console's settings folder: its files at the top level,
 * the console settings table in "settings.dson") into a folder of the target storage directory.
 * The folder is named by importFile; without a name the archive goes to "Imported".
 */
public final class SettingsReader {
	private static final String SETTINGS_FILE = "settings.dson";

	private final Resources target;
	private String name;

	public SettingsReader(Resources target) {
		this.target = target;
	}

	/**
	 * The rules a new name for imported settings must follow.
	 */
	public static Option[] options() {
		return new Option[]{new LengthOption(32), new TextOption()};
	}

	/**
	 * Names the folder the settings in dir are imported into. With checkExisting set, a folder of
	 * that name that exists already is reported as a conflict; the name is taken either way.
	 */
	public final void importFile(File dir, String name, boolean checkExisting) throws IOException, ConflictException {
		if (!dir.isDirectory()) {
			throw new IOException("Nothing to import");
		}
		this.name = name;
		if (checkExisting && target.resolve(name).exists()) {
			throw new ConflictException("Settings \"" + name + "\" exist already");
		}
	}

	/**
	 * Copies the settings in dir into their folder of the target. Without overwrite an existing
	 * folder is reported as a conflict and left as it is.
	 */
	public final ImportPreview previewFile(File dir, boolean overwrite) throws IOException, ConflictException {
		final ImportPreview preview = read(dir);
		final File dest = target.resolve(name == null ? "Imported" : name);
		if (dest.exists() && !overwrite) {
			throw new ConflictException("Settings \"" + dest.getName() + "\" exist already");
		}
		if (!dest.isDirectory() && !dest.mkdirs()) {
			throw new IOException("Could not create " + dest.getName());
		}
		FileUtils.copyDirectory(dir, dest, true);
		return preview;
	}

	/**
	 * Describes the settings in dir without importing them.
	 */
	public final ImportPreview preview(File dir) {
		try {
			return read(dir);
		} catch (IOException e) {
			return new ImportPreview(-1, e.getMessage());
		}
	}

	private ImportPreview read(File dir) throws IOException {
		final String[] names = dir.list();
		if (names == null || names.length == 0) {
			throw new IOException("Nothing to import");
		}
		int modelId = -1;
		final File settings = new File(dir, SETTINGS_FILE);
		if (settings.exists()) {
			try {
				final InfoTable t = JsonReader.read(settings);
				modelId = t.getInt("modelId", -1);
			} catch (JsonParseException e) {
				throw new IOException(SETTINGS_FILE + ": " + e.getMessage());
			}
		}
		return new ImportPreview(modelId, "Contains: " + String.join(", ", names));
	}
}
