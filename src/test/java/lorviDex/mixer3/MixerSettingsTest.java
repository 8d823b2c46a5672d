package lorviDex.mixer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lorviDex.data.json.JsonReader;
import lorviDex.storage.Resources;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A console's settings file from an older version, loaded as MixTargetPage prepares a session. */
public class MixerSettingsTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void anOldMixerFileIsMigratedOnLoad() throws Exception {
		Resources folder = new Resources(data.getRoot());
		Files.writeString(folder.resolve("settings.dson").toPath(), "{\"usbMidi\": true, \"knobClick\": 1, "
				+ "\"knobDoubleClick\": 0, \"knobRatios\": 7, \"rtaAveraging\": 3, \"extra\": {\"x\": 1}}");
		MixerSettings settings = new MixerSettings();
		List<Object> seen = new ArrayList<>();
		settings.addListener((s, source) -> seen.add(s));
		settings.load(folder, seen::add);

		assertEquals(1, settings.usbMidi);
		for (KnobSettings k : new KnobSettings[]{settings.knobSettings, settings.mixerSliderSettings}) {
			assertEquals(0, k.knobClick);
			assertEquals(2, k.knobDoubleClick);
			assertEquals(1, k.knobLongClick);
		}
		assertEquals(7, settings.knobSettings.knobRatios);
		assertFalse(settings.showSoFMS);
		assertEquals(3, settings.rtaAveraging);
		assertEquals(1, settings.extraSettings.getInt("x", 0));
		// the restriction ran first, then the listeners
		assertEquals(2, seen.size());
		assertSame(settings, seen.get(1));

		settings.save(folder);
		MixerSettings reloaded = new MixerSettings();
		reloaded.load(folder, MixerSettings.createLoader());
		assertEquals(4, JsonReader.read(folder.resolve("settings.dson")).getInt("modelVersion", 0));
		assertEquals(7, reloaded.knobSettings.knobRatios);
		assertEquals(1, reloaded.usbMidi);
		assertFalse(reloaded.showSoFMS);
	}

	@Test
	public void aFileThatDoesNotMapStillRestrictsAndNotifies() throws Exception {
		Resources folder = new Resources(data.getRoot());
		Files.writeString(folder.resolve("settings.dson").toPath(),
				"{\"modelVersion\": 4, \"rtaAveraging\": \"many\", \"metering\": {\"peak\": 2}}");
		MixerSettings settings = new MixerSettings();
		List<Object> seen = new ArrayList<>();
		settings.addListener((s, source) -> seen.add(s));
		try {
			settings.load(folder, seen::add);
			fail();
		} catch (java.io.IOException e) {
			assertEquals(2, seen.size());
			assertEquals(2, settings.metering.getInt("peak", 0));
			assertEquals(1, settings.rtaAveraging);
		}
	}
}
