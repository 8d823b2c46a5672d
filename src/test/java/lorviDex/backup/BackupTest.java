package lorviDex.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lorviDex.app.App;
import lorviDex.app.ScreenHost;
import lorviDex.data.json.JsonReader;
import lorviDex.mixer3.MixerSettings;
import lorviDex.platform.PlatformApi;
import lorviDex.screen.Navigator;
import lorviDex.services.Services;
import lorviDex.telemetry.TelemetryEvent;
import lorviDex.telemetry.TelemetrySinkEdit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A backup exported as BackupController does and restored through the importer the launcher calls. */
public class BackupTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void anExportedBackupIsRestoredInPlaceOfNewerData() throws Exception {
		File data = tmp.newFolder("data");
		Services.Executors = (PlatformApi) Proxy.newProxyInstance(PlatformApi.class.getClassLoader(),
				new Class<?>[]{PlatformApi.class}, (p, m, a) -> m.getName().equals("getStorageDirectory") ? data.getPath() : null);
		App app = new App((ScreenHost) Proxy.newProxyInstance(ScreenHost.class.getClassLoader(),
				new Class<?>[]{ScreenHost.class}, (p, m, a) -> null), null);
		app.storage.prepare();
		app.settings.uiScale = 1.5f;
		app.settings.save(app.storage.getResources());
		MixerSettings console = new MixerSettings();
		console.rtaAveraging = 3;
		console.save(app.storage.folder("console"));
		Files.writeString(new File(app.storage.getTmpDir(), "scratch").toPath(), "x");
		TelemetrySinkEdit telemetry = new TelemetrySinkEdit();
		telemetry.setDirectory(data.getPath());
		telemetry.record(new TelemetryEvent("app", "created"));
		telemetry.flush();

		long before = System.currentTimeMillis() / 1000;
		File msz = new File(app.storage.getTmpDir(), "backup.msz");
		BackupArchive.writeMetaInfo(app.storage.getResources(), msz);
		Set<String> entries = new TreeSet<>();
		String meta = null;
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(msz))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
				entries.add(e.getName());
				if (e.getName().equals("backup_meta_info.json")) {
					meta = new String(in.readAllBytes(), "UTF-8");
				}
			}
		}
		assertEquals(new TreeSet<>(Arrays.asList("backup_meta_info.json", "console/settings.dson",
				"globalSettings.dson")), entries);
		long stamp = Long.parseLong(JsonReader.parse(meta).getString("timestamp", "0"));
		assertTrue(stamp >= before && stamp <= System.currentTimeMillis() / 1000);

		File shared = tmp.newFile("shared.msz");
		Files.copy(msz.toPath(), shared.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		app.settings.uiScale = 2f;
		app.settings.save(app.storage.getResources());
		new MixerSettings().save(app.storage.folder("newer"));

		new SettingsImporter(new Navigator(null, app)).importStream(new FileInputStream(shared), null);

		assertEquals(new TreeSet<>(Arrays.asList("console", "globalSettings.dson")),
				new TreeSet<>(Arrays.asList(data.list())));
		app.settings.load(app.storage.getResources());
		assertEquals(1.5f, app.settings.uiScale, 0);
		MixerSettings restored = new MixerSettings();
		restored.load(app.storage.folder("console"), MixerSettings.createLoader());
		assertEquals(3, restored.rtaAveraging);
	}
}
