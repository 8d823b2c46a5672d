package lorviDex.settings3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import lorviDex.config.DefaultSettings;
import lorviDex.platform.PlatformApi;
import lorviDex.services.Services;
import lorviDex.storage.Resources;
import lorviDex.storage.Settings;
import lorviDex.strips2.StripItem;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The app's global settings file, saved and loaded as the pages and App.create do. */
public class GlobalSettingsFileTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private Resources dir;

	@Before
	public void storage() throws IOException {
		String path = data.getRoot().getPath();
		Services.Executors = (PlatformApi) Proxy.newProxyInstance(PlatformApi.class.getClassLoader(),
				new Class<?>[]{PlatformApi.class}, (p, m, a) -> m.getName().equals("getStorageDirectory") ? path : null);
		Settings storage = new Settings();
		storage.prepare();
		dir = storage.getResources();
	}

	@Test
	public void settingsAreWrittenToTheDsonFileAndReadBack() throws IOException {
		DefaultSettings saved = new DefaultSettings();
		saved.uiScale = 1.5f;
		saved.networkInterface = "wlan \"0\"\\\u00e9";
		saved.devSession.sessionId = "s1";
		saved.devSession.expireTime = 1700000000123L;
		saved.autostartConsoleId = 7;
		saved.appSettings.getMixerEnabled().setValue(true, null);
		saved.appSettings.setDefaultChannelsPerLayer(16);
		saved.appSettings.getChannelStrip().items.remove(0);
		saved.appSettings.getChannelStrip().items.get(0).height = 0.25f;
		saved.save(dir);

		DefaultSettings loaded = new DefaultSettings();
		loaded.load(dir);
		assertTrue(new File(data.getRoot(), "globalSettings.dson").isFile());
		assertEquals(1.5f, loaded.uiScale, 0);
		assertEquals(saved.networkInterface, loaded.networkInterface);
		assertEquals("s1", loaded.devSession.sessionId);
		assertEquals(1700000000123L, loaded.devSession.expireTime);
		assertEquals(7, loaded.autostartConsoleId);
		assertTrue(loaded.appSettings.getMixerEnabled().getValue());
		assertEquals(16, loaded.appSettings.getDefaultChannelsPerLayer());
		java.util.List<StripItem> items = loaded.appSettings.getChannelStrip().items;
		assertEquals(saved.appSettings.getChannelStrip().items.size(), items.size());
		assertEquals(saved.appSettings.getChannelStrip().items.get(0).id, items.get(0).id);
		assertEquals(0.25f, items.get(0).height, 0);
	}

	@Test
	public void aMissingOrBrokenFileLeavesTheSettingsAsTheyWere() throws IOException {
		DefaultSettings settings = new DefaultSettings();
		settings.uiScale = 2f;
		try {
			settings.load(dir);
			fail();
		} catch (FileNotFoundException expected) {
			// what Connector and MixTargetPage take for "no settings yet"
		}
		Files.writeString(new File(data.getRoot(), "globalSettings.dson").toPath(), "{\n\t\"uiScale\": 3,\n\t\"nic\": \"wl");
		try {
			settings.load(dir);
			fail();
		} catch (IOException e) {
			assertFalse(e instanceof FileNotFoundException);
			assertTrue(e.getMessage(), e.getMessage().startsWith("globalSettings.dson: "));
		}
		assertEquals(2f, settings.uiScale, 0);
	}
}
