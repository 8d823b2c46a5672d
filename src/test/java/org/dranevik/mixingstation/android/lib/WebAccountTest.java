package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import android.view.MotionEvent;

import lorviDex.config.DefaultSettings;
import lorviDex.input.TextInputControl;
import lorviDex.storage.Resources;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.WebServerStandIn;

/**
 * The web account from the launcher's menu against the backend stand-in on 127.0.0.1, the global
 * settings' serverAddress pointing at it: cloud backup and restore, "My settings", login and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAccountTest {
    private WebServerStandIn server;
    private LauncherDriver app;
    private File data;

    @Before
    public void startServer() throws Exception {
        server = new WebServerStandIn(0);
        server.account("ana", "secret");
        data = RuntimeEnvironment.getApplication().getExternalFilesDir("MixingStation");
        DefaultSettings settings = new DefaultSettings();
        settings.serverAddress = server.url();
        settings.save(new Resources(data));
    }

    @After
    public void stop() {
        app.stop();
        server.stop();
    }

    @Test
    public void backupGoesToTheCloudAfterLoginAndIsRestoredFromIt() throws Exception {
        Files.writeString(new File(data, "notes.txt").toPath(), "before");
        app = LauncherDriver.start();
        menu("Backup / Restore", "Create Backup");
        app.tap(app.find("MS Community"));

        login("wrong");
        await(() -> app.find("Wrong user name or password") != null);
        login("secret");
        await(() -> server.backups("ana").size() == 1 && app.find("Connecting...") == null);
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(server.backups("ana").get(0)))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        assertTrue(names.toString(), names.contains("notes.txt") && names.contains("globalSettings.dson"));

        Files.writeString(new File(data, "notes.txt").toPath(), "after");
        Files.writeString(new File(data, "extra.txt").toPath(), "x");
        menu("Backup / Restore", "Restore from Backup");
        app.tap(app.find("MS Community"));
        await(() -> app.find(w -> text(w).startsWith("Backup 1 ")) != null);
        app.tap(app.find(w -> text(w).startsWith("Backup 1 ")));
        // Restored when the unpacked backup has been moved in and its folder removed.
        await(() -> !new File(data, "tmp").exists() && !new File(data, "extra.txt").exists());
        assertEquals("before", Files.readString(new File(data, "notes.txt").toPath()));
    }

    @Test
    public void mySettingsListsTheAccountsItemsImportsThemAndLogsOut() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("settings.dson"));
            out.write("{\"modelId\":7}".getBytes(StandardCharsets.UTF_8));
        }
        server.setting("ana", "Band A", zip.toByteArray());
        long preset = server.preset("ana", "Qu16", "Vocal EQ", "{\"gain\":3}".getBytes(StandardCharsets.UTF_8));
        app = LauncherDriver.start();
        menu("My settings");
        login("secret");
        await(() -> app.find("Band A") != null);
        hold(app.find("Band A"), () -> app.find("Select model") != null);
        app.tap(app.find("Qu16"));
        await(() -> app.find(w -> text(w).startsWith("Settings imported into Qu16")) != null);
        assertEquals("{\"modelId\":7}", Files.readString(new File(data, "Band A/settings.dson").toPath()));
        app.tap(app.find("Ok"));

        app.tap(app.find("Presets"));
        await(() -> app.find("Vocal EQ") != null);
        assertNull(app.find("Band A"));
        hold(app.find("Vocal EQ"), () -> app.find("Preset has been imported") != null);
        assertEquals("{\"gain\":3}", Files.readString(new File(data, "presets/preset-import-" + preset + ".json").toPath()));
        app.tap(app.find("Ok"));

        app.tap(app.find("Logout"));
        DefaultSettings stored = new DefaultSettings();
        stored.load(new Resources(data));
        assertEquals("", stored.devSession.sessionId);
        assertEquals(0, stored.devSession.expireTime);
        menu("My settings");
        await(() -> app.find("Mixing Station login") != null);
    }

    @Test
    public void withoutAServerAddressRequestsFailWithTheAppsMessage() throws Exception {
        DefaultSettings settings = new DefaultSettings();
        settings.serverAddress = "";
        settings.save(new Resources(data));
        app = LauncherDriver.start();
        menu("My settings");
        await(() -> app.find("No server address set") != null);
        assertNotNull(app.find("Error: Network error"));
    }

    /** A press held until the app answers it, then released, near the top of the row: a phone's screen shows only its top. */
    private void hold(Widget w, BooleanSupplier answered) throws Exception {
        app.touch(w, MotionEvent.ACTION_DOWN, w.width / 2, 1);
        await(answered);
        app.touch(w, MotionEvent.ACTION_UP, w.width / 2, 1);
    }

    private void menu(String... path) {
        app.tap(app.find("Menu"));
        app.tap(app.find("Setup"));
        for (String item : path) {
            app.tap(app.find(item));
        }
    }

    private void login(String password) throws Exception {
        await(() -> app.find("Mixing Station login") != null);
        app.type(field("User"), "ana");
        app.type(field("Password"), password);
        app.tap(app.find("Login"));
    }

    private TextInputControl field(String title) {
        return (TextInputControl) app.find(w -> w instanceof TextInputControl && title.equals(((TextInputControl) w).title));
    }
}
