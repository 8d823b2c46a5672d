package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import lorviDex.config.DefaultSettings;
import lorviDex.control3.ToggleControl;
import lorviDex.input.TextValueControl;
import lorviDex.launcher.LauncherSettings;
import lorviDex.storage.Settings;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The launcher's own pages, which need no console session: the backup restore from its menu, the
 * Global settings page and the page stack kept when Android recreates the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherPagesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LauncherDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void backupRestoredFromTheLauncherMenuStandsAndIsImportedOnce() throws Exception {
        app = LauncherDriver.start();
        type("10.0.0.5");
        app.pauseAndResume(() -> { });
        menu("Setup", "Backup / Restore", "Create Backup", "Locally");
        File backup = tmp.newFile("mixer.msz");
        Files.copy(new File(app.launcher.getCacheDir(), "export/backup.msz").toPath(), backup.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        ShadowActivity.IntentForResult share = shadowOf(app.launcher).getNextStartedActivityForResult();
        app.pauseAndResume(() -> shadowOf(app.launcher).receiveResult(share.intent, Activity.RESULT_OK, null));

        // Edited after the backup: a global setting and the console address.
        menu("Setup", "Global");
        app.awaitPage(44);
        app.tap(toggle("Invert scroll"));
        app.tap(app.find("<"));
        app.awaitPage(1);
        assertTrue(app.launcher.engine.settings.invertScroll);
        type("10.0.0.7");

        menu("Setup", "Backup / Restore", "Restore from Backup", "Locally");
        ShadowActivity.IntentForResult pick = shadowOf(app.launcher).getNextStartedActivityForResult();
        assertEquals(1337, pick.requestCode);
        app.pauseAndResume(() -> shadowOf(app.launcher).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(backup))));
        assertEquals("10.0.0.5", field().getText());
        assertFalse(app.launcher.engine.settings.invertScroll);

        // Leaving the launcher saves what was restored.
        app.pauseAndResume(() -> { });
        assertEquals("10.0.0.5", field().getText());
        Settings storage = app.launcher.engine.storage;
        LauncherSettings launcher = new LauncherSettings();
        launcher.load(Settings.open(storage.settingsPath));
        assertEquals("10.0.0.5", launcher.defaultIpAddress);
        DefaultSettings global = new DefaultSettings();
        global.load(storage.getResources());
        assertFalse(global.invertScroll);

        // A later return does not import the picked file again.
        type("10.0.0.9");
        app.pauseAndResume(() -> { });
        assertEquals("10.0.0.9", field().getText());
    }

    @Test
    public void globalSettingsEditedAfterTheAppCameBackAreApplied() throws Exception {
        app = LauncherDriver.start();
        menu("Setup", "Global");
        app.awaitPage(44);
        app.pauseAndResume(() -> { });
        app.tap(toggle("Invert scroll"));
        app.tap(app.find("<"));
        app.awaitPage(1);
        assertTrue(app.launcher.engine.settings.invertScroll);
    }

    @Test
    public void recreatedLauncherShowsThePageItShowedAndGoesBackFromIt() throws Exception {
        app = LauncherDriver.start();
        menu("Setup", "Global");
        app.awaitPage(44);
        app = app.recreate();
        assertEquals(44, app.page());
        app.tap(app.find("<"));
        app.awaitPage(1);
    }

    private void menu(String... path) {
        app.tap(app.find("Menu"));
        for (String item : path) {
            app.tap(app.find(item));
        }
    }

    private ToggleControl toggle(String title) {
        ToggleControl control = (ToggleControl) app.find(w -> w instanceof ToggleControl
                && LauncherDriver.find(w, c -> title.equals(text(c))) != null);
        return control;
    }

    private TextValueControl field() {
        return (TextValueControl) app.find(w -> w instanceof TextValueControl);
    }

    private void type(String ip) throws Exception {
        app.type(field(), ip);
        assertEquals(ip, field().getText());
    }
}
