package lorviDex.launcher;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import lorviDex.data.json.JsonReader;
import lorviDex.info.InfoTable;
import lorviDex.storage.Resources;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The launcher page's settings file, loaded and saved as MixTargetPage does. */
public class LauncherSettingsTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void anOldFileIsMigratedOnceAndSavedAtTheNewVersion() throws Exception {
		Resources folder = new Resources(data.getRoot());
		File file = folder.resolve("launcherSettings.dson");
		Files.writeString(file.toPath(), "{\"defaultIPAddress\": \"127.0.0.1\", \"defaultMixAccessSpinnerSelection\": 3}");
		LauncherSettings old = new LauncherSettings();
		old.load(folder);
		assertEquals("127.0.0.1", old.defaultIpAddress);
		assertEquals(Arrays.asList(3), old.mixAccess);

		old.mixAccess = Arrays.asList(2, 5);
		old.extraSettings.putInt("lastTab", 4);
		old.save(folder);
		InfoTable stored = JsonReader.read(file);
		assertEquals(1, stored.getInt("modelVersion", 0));
		// a file at the current version is not migrated again, even with the old key left in it
		stored.putInt("defaultMixAccessSpinnerSelection", 9);
		new lorviDex.data.json.JsonWriter().write(stored, file);
		LauncherSettings current = new LauncherSettings();
		current.load(folder);
		assertEquals(Arrays.asList(2, 5), current.mixAccess);
		assertEquals(4, current.extraSettings.getInt("lastTab", 0));
	}
}
