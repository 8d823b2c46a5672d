package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lorviDex.analyzer.WaveformView;
import lorviDex.channel3.ChannelStrip;
import lorviDex.command.ChoiceItem;
import lorviDex.command.CommandSource;
import lorviDex.control2.BaseControl;
import lorviDex.control2.Panel;
import lorviDex.control3.ToggleControl;
import lorviDex.input.TextInputControl;
import lorviDex.item.Item;
import lorviDex.mixer5.ReorderList;
import lorviDex.mixer5.SectionList;
import lorviDex.pages2.LayoutPage;
import lorviDex.panels.OptionList;
import lorviDex.selector2.ListSelector;
import lorviDex.settings3.SettingsAccess;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The pages of a console session, on an offline Qu16 (the layer editor on a Qu24) opened from the
 * launcher: the first-run setup wizard, the layer pages, the app settings pages, autosave and the
 * session's commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h480dp")
public class MixerPagesTest {
    private LauncherDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void setupWizardOfTheFirstMixerPageAppliesItsAnswers() throws Exception {
        app = LauncherDriver.start();
        offlineQu16();
        assertEquals(List.of("Layer 1", "Layer 2", "Layer 3", "Layer 4", "Layer 5", "Layer 6"), layerTabs());
        app.tap(app.find("Large (> 20\")"));
        app.tap(app.find("Next"));
        app.tap(app.find("Small"));
        app.tap(app.find("Next"));
        app.tap(app.find("Next"));
        app.tap(app.find("Done"));
        assertEquals(List.of("Layer 1", "Layer 2"), layerTabs());
        SettingsAccess settings = app.launcher.engine.settings.appSettings;
        assertEquals(24, settings.getDefaultChannelsPerLayer());
        assertFalse(settings.toTable().getBoolean("showSoFMixList", true));
    }

    @Test
    public void heldLayerTabOpensItsLayerWhichBackAndRecreationBringBack() throws Exception {
        app = LauncherDriver.start();
        offlineQu16();
        closeWizard();
        hold(app.find("Layer 2"), 20);
        assertNotNull(app.find("Layer 2"));
        app.tap(app.find("Menu"));
        app.tap(app.find("Add"));
        app.tap(app.find("IDCA"));
        app.awaitPage(22);
        // back from another app, a target mix picked asks first and then goes to the IDCA
        app.pauseAndResume(() -> { });
        app.tap(app.find(w -> w instanceof ListSelector));
        Widget choices = app.find(w -> w instanceof OptionList);
        app.tap(onEngine(() -> LauncherDriver.find(choices, w -> "Mix 2".equals(text(w)))));
        assertNotNull(app.find("Warning"));
        app.tap(app.find("Yes"));
        List<Item> items = app.launcher.engine.palette.layerAt(1).getItems();
        assertEquals(1, ((ChannelStrip) items.get(items.size() - 1).source).mixId);
        app.tap(app.find("<"));
        app.awaitPage(20);
        assertNotNull(app.find("Layer 2"));

        app = app.recreate();
        app.awaitPage(20);
        assertNotNull(app.find("Layer 2"));
        app.tap(app.find("<"));
        app.awaitPage(6);
    }

    @Test
    public void layerRenamedIsBackInTheNextSessionByAutosave() throws Exception {
        app = LauncherDriver.start();
        offlineQu16();
        // the app's service shows its notification while the session runs
        NotificationManager notifications = app.launcher.getSystemService(NotificationManager.class);
        assertEquals("Mixer Remote", shadowOf(notifications).getNotification(133758).extras.getString("android.title"));
        closeWizard();
        hold(app.find("Layer 2"), 20);
        app.type(app.find("Layer 2"), "Drums");
        app.tap(app.find("<"));
        app.awaitPage(6);
        assertEquals("Drums", layerTabs().get(1));
        // The layers and the layer chosen stay when the app comes back.
        app.tap(app.find("Drums"));
        assertTrue(((BaseControl) app.find("Drums")).getState());
        app.pauseAndResume(() -> { });
        assertEquals("Drums", layerTabs().get(1));
        assertTrue(((BaseControl) app.find("Drums")).getState());

        // Disconnect ends the session, which writes the layers and the layouts; its notification goes
        app.tap(app.find("<"));
        app.tap(app.find("Yes"));
        app.awaitPage(1);
        File folder = app.launcher.engine.storage.folder("qu").root;
        LauncherDriver.await(() -> new File(folder, "layers.lay").exists() && new File(folder, "layouts.layouts").exists());
        assertNull(shadowOf(notifications).getNotification(133758));
        offlineQu16();
        assertEquals("Drums", layerTabs().get(1));
    }

    @Test
    public void settingsEditedOnASecondVisitOfTheirTabAreApplied() throws Exception {
        app = LauncherDriver.start();
        offlineQu16();
        closeWizard();
        app.tap(app.find("Menu"));
        app.tap(app.find("Setup"));
        app.awaitPage(15);
        // the tabs lie side by side in their row, each at its full height
        Widget general = app.find("GENERAL");
        Widget mixer = app.find("MIXER");
        assertEquals(general.top, mixer.top, 0.01f);
        assertTrue(mixer.left >= general.left + general.width);
        assertEquals(mixer.measure().y, mixer.height, 0.01f);
        app.tap(mixer);
        app.awaitPage(16);
        app.tap(app.find("GENERAL"));
        app.awaitPage(15);
        app.tap(toggle("Autosave"));
        app.tap(app.find("MIXER"));
        app.awaitPage(16);
        app.tap(toggle("Layer channel change"));
        app.tap(app.find("<"));
        app.awaitPage(15);
        app.tap(app.find("<"));
        app.awaitPage(6);
        SettingsAccess settings = app.launcher.engine.settings.appSettings;
        assertFalse(settings.isAutosaveLayer());
        assertTrue(settings.isUseLayersForChannelSwitching());
    }

    @Test
    public void sessionCommandsOfferTheHostsOpenLayoutAndOpenView() throws Exception {
        app = LauncherDriver.start();
        offlineQu16();
        CommandSource commands = app.launcher.getSession().commandSource();
        List<String> offered = new ArrayList<>();
        for (ChoiceItem choice : commands.choices()) {
            offered.add(choice.key);
        }
        assertTrue(offered.toString(), offered.containsAll(List.of("openLayout", "openView")));
        assertTrue(commands.commandNamed("openLayout") instanceof LayoutPage);
        assertNotNull(commands.commandNamed("openView"));
    }

    @Test
    public void layerEditorRowsNameTheirChannelsAndItsTogglesAndTargetMixAreOnScreen() throws Exception {
        app = LauncherDriver.start();
        app.offline("Qu24");
        closeWizard();
        hold(app.find("Layer 4"), 20);
        LauncherDriver.await(() -> layerRows().size() == 8);
        assertEquals(List.of("ST In 1\nAny", "ST In 2\nAny", "ST In 3\nAny"), layerRows().subList(0, 3));

        // the channel toggles show several rows at once, and a tap adds the channel
        Widget pane = app.find(w -> w instanceof SectionList);
        Widget input6 = app.find("Input 6");
        Widget input13 = app.find("Input 13");
        assertTrue(input13.top > input6.top + input6.height && input13.top + input13.height <= pane.top + pane.height);
        app.tap(input6);
        assertEquals("Input 6\nAny", layerRows().get(8));

        // the Target Mix picker is on the screen; a mix chosen there is refused
        Widget picker = app.find(w -> w instanceof ListSelector);
        assertTrue(picker.left + picker.width <= app.stage.overlay.width);
        app.tap(picker);
        Widget choices = app.find(w -> w instanceof OptionList);
        app.tap(onEngine(() -> LauncherDriver.find(choices, w -> "Mix 2".equals(text(w)))));
        LauncherDriver.await(() -> ShadowToast.showedToast("Only available in pro version"));

        // a name given on the Scribble Strip page shows in its row
        app.tap(app.find("<"));
        app.awaitPage(6);
        app.tap(app.find("Menu"));
        app.tap(app.find("Scribble Strip"));
        app.awaitPage(24);
        List<Widget> names = new ArrayList<>();
        app.find(w -> w instanceof TextInputControl && !names.add(w));
        app.type(names.get(5), "Kick");
        app.tap(app.find("<"));
        app.awaitPage(6);
        hold(app.find("Layer 4"), 20);
        LauncherDriver.await(() -> layerRows().size() == 9);
        assertEquals("Kick\nAny", layerRows().get(8));
    }

    /** Offline, the Qu16: the mixer page. */
    private void offlineQu16() throws Exception {
        app.offline("Qu16");
    }

    private void closeWizard() {
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
    }

    /** Holds the widget down until the page with the given id shows. */
    private void hold(Widget w, int page) throws Exception {
        app.touch(w, MotionEvent.ACTION_DOWN);
        app.awaitPage(page);
        app.touch(w, MotionEvent.ACTION_UP);
    }

    private List<String> layerTabs() {
        ActorGroup<?> bar = (ActorGroup<?>) app.find(w -> w instanceof WaveformView);
        List<String> tabs = new ArrayList<>();
        onEngine(() -> LauncherDriver.find(bar, w -> w instanceof BaseControl && !tabs.add(text(w))));
        return tabs;
    }

    /** The rows of the layer editor's list, top line over second. */
    private List<String> layerRows() {
        ActorGroup<?> list = (ActorGroup<?>) app.find(w -> w instanceof ReorderList);
        List<String> rows = new ArrayList<>();
        onEngine(() -> list == null ? null : LauncherDriver.find(list, w -> w instanceof Panel && !rows.add(text(w))));
        return rows;
    }

    private ToggleControl toggle(String title) {
        return (ToggleControl) app.find(w -> w instanceof ToggleControl
                && LauncherDriver.find(w, c -> title.equals(text(c))) != null);
    }
}
