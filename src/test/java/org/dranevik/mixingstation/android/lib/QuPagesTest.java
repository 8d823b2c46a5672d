package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import android.view.MotionEvent;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.util.ArrayList;
import java.util.List;

import lorviDex.ai.InterfaceInfo;
import lorviDex.ai.NetworkUtils;
import lorviDex.chooser.SplitLayout;
import lorviDex.console.ConsoleSettings;
import lorviDex.control2.BaseControl;
import lorviDex.fx.ModuleBank;
import lorviDex.knob2.ArcKnob;
import lorviDex.label.TextLabel;
import lorviDex.input.TextValueControl;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.settings3.GlobalSettings;
import lorviDex.ui.Dimens;
import lorviDex.waveform.WaveformPanel;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pages the Qu family's menus open, used as a new user would: Offline, the Qu16, then the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h480dp")
public class QuPagesTest {
    private LauncherDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void fxRackListsTheSlotsAndOneOpensOnItsFxPageWhereTypeAndParametersChange() throws Exception {
        ProcessContext<?> model = offlineQu16();
        app.tap(app.find("Menu"));
        app.tap(app.find("FX"));
        app.awaitPage(25);
        assertNotNull(app.find("Rack 4"));

        // a tap on the FX of the first slot opens the FX library, a preset there sets its type
        app.tap(fx(0));
        app.tap(app.find("Chorus"));
        await(() -> "Chorus".equals(text(fx(0))));
        assertEquals("Chorus", model.effects.slots[0].getValue().getName());

        // a hold opens the slot's FX page
        Widget fx = fx(0);
        app.touch(fx, MotionEvent.ACTION_DOWN);
        app.awaitPage(26);
        app.touch(fx, MotionEvent.ACTION_UP);
        assertNotNull(app.find("FX 1"));
        assertNotNull(app.find("Chorus"));

        // a knob turned moves the slot's parameter
        ModuleBank slot = (ModuleBank) model.effects.modules[0];
        List<Object> before = values(slot);
        Widget knob = first(ArcKnob.class);
        app.touch(knob, MotionEvent.ACTION_DOWN, knob.width / 2, knob.height / 2);
        app.touch(knob, MotionEvent.ACTION_MOVE, knob.width / 2, 0);
        app.touch(knob, MotionEvent.ACTION_UP, knob.width / 2, 0);
        assertNotEquals(before, values(slot));
        app.tap(app.find("<"));
        app.awaitPage(25);
    }

    @Test
    public void globalSettingsNetworkTabKeepsTheInterfaceChosen() throws Exception {
        app = LauncherDriver.start();
        app.tap(app.find("Menu"));
        app.tap(app.find("Setup"));
        app.tap(app.find("Global"));
        app.awaitPage(44);
        app.tap(app.find("Network"));
        app.awaitPage(43);

        // automatic, then each usable interface; the last one is chosen
        List<InterfaceInfo> interfaces = NetworkUtils.listInterfaces();
        assertNotNull(app.find("Automatic"));
        InterfaceInfo chosen = interfaces.isEmpty() ? null : interfaces.get(interfaces.size() - 1);
        app.tap(app.find(chosen == null ? "Automatic" : chosen.describe()));
        app.tap(app.find("<"));
        app.awaitPage(44);

        GlobalSettings saved = new GlobalSettings();
        saved.load(app.launcher.engine.storage.getResources());
        assertEquals(chosen == null ? null : chosen.name, saved.networkInterface);
    }

    @Test
    public void runDiagnosticWhileConnectingShowsTheCheckOfTheMixerAddress() throws Exception {
        // a console that takes the connection and stays silent, so the connecting view stays
        String address = LauncherDriver.randomLoopback();
        try (ServerSocket console = new ServerSocket(51326, 1, InetAddress.getByName(address))) {
            app = LauncherDriver.start();
            app.type(app.find(w -> w instanceof TextValueControl), address);
            app.tap(app.find("Connect"));
            // where the address is outside this device's network, the app asks first
            await(() -> app.find("Run diagnostic") != null || app.find("Yes") != null);
            if (app.find("Yes") != null) {
                app.tap(app.find("Yes"));
            }
            await(() -> app.find("Run diagnostic") != null);
            app.tap(app.find("Run diagnostic"));
            app.awaitPage(54);
            Widget shown = app.find("Mixer IP: " + address);
            assertNotNull(shown);
            // the check, and the ping where this device has a network, end in their result
            await(() -> app.find("Running...") == null);
            assertNotNull(app.find(w -> w instanceof TextLabel && w.top > shown.top && !text(w).isEmpty()));
        }
    }

    @Test
    @Config(qualifiers = "w640dp-h800dp")
    public void tabsOfRoutingConsoleAndQuDriveOpenTheirPagesAndBackLeavesThem() throws Exception {
        app = LauncherDriver.start();
        app.offline("Qu24");
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
        tabs("Routing", new String[]{"Routing", "Routing"}, new int[]{206, 203, 202, 211},
                "dSnake in", "dSnake out", "USB", "Setup");
        tabs("Console", new String[]{"Console"}, new int[]{207, 204, 105, 210},
                "General", "PAFL", "Talkback", "SigGen");
        tabs("Qu-Drive", new String[]{"Qu-Drive"}, new int[]{201, 209, 205, 208},
                "Stereo Player", "Recorder", "Multitrack", "Setup");
    }

    @Test
    public void signalGeneratorDestinationsSwitchByATapOnTheirCentre() throws Exception {
        ProcessContext<?> model = offlineQu16();
        // the page of the console's tab row, opened as its tab would
        onEngine(() -> {
            Navigator navigator = app.launcher.engine.display.getNavigator();
            navigator.navigateTo(navigator.findActivity(210));
            return null;
        });
        app.awaitPage(210);
        Property<Boolean>[] destinations = model.components.find(ConsoleSettings.class).getToggles();
        app.tap(app.find("Mix 1"));
        assertEquals(true, destinations[0].getValue());
        app.tap(app.find("Main"));
        assertEquals(true, destinations[7].getValue());
        assertEquals(false, destinations[1].getValue());

        // left for another page and opened again, it shows each source's row once
        for (int page : new int[]{207, 210}) {
            onEngine(() -> {
                Navigator navigator = app.launcher.engine.display.getNavigator();
                navigator.navigateTo(navigator.findActivity(page));
                return null;
            });
            app.awaitPage(page);
        }
        List<Widget> rows = new ArrayList<>();
        app.find(w -> w instanceof WaveformPanel.ChannelView && !rows.add(w));
        assertEquals(model.components.find(ConsoleSettings.class).getOptions().length, rows.size());
    }

    private ProcessContext<?> offlineQu16() throws Exception {
        app = LauncherDriver.start();
        app.offline("Qu16");
        // the first start's setup wizard
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
        return app.launcher.getSession().context;
    }

    /** The control that shows the FX of a rack slot. */
    private Widget fx(int slot) {
        List<Widget> found = new ArrayList<>();
        app.find(w -> w.getClass() == BaseControl.class && w.top > 100 && !found.add(w));
        return found.get(slot);
    }

    private static List<Object> values(ModuleBank slot) {
        List<Object> values = new ArrayList<>();
        for (lorviDex.binding2.BindingFactory param : slot.params) {
            values.add(param.getValue());
        }
        return values;
    }

    private Widget first(Class<?> type) {
        List<Widget> found = new ArrayList<>();
        app.find(w -> type.isInstance(w) && !found.add(w));
        return found.get(0);
    }

    /**
     * From the mixer page through the menu to the first page, which shows its title and a tab row
     * as tall as a button; each tab opens its page, where it is shown pressed; the first tab comes
     * back, and Back goes to the mixer page.
     */
    private void tabs(String title, String[] menu, int[] pages, String... labels) throws Exception {
        app.tap(app.find("Menu"));
        for (String entry : menu) {
            app.tap(app.find(entry));
        }
        app.awaitPage(pages[0]);
        await(() -> onEngine(() -> LauncherDriver.find(app.stage.overlay, w -> title.equals(text(w))) != null));
        assertEquals(Dimens.buttonHeight, app.find(w -> w instanceof SplitLayout).height, 0.01f);
        for (int i = 1; i <= pages.length; i++) {
            int page = i % pages.length;
            BaseControl tab = tab(labels[page]);
            app.tap(tab);
            app.awaitPage(pages[page]);
            assertTrue(tab(labels[page]).getState());
            assertFalse(tab(labels[(page + 1) % pages.length]).getState());
        }
        app.tap(app.find("<"));
        app.awaitPage(6);
    }

    /** The tab of the row above the page shown, by its label. */
    private BaseControl tab(String label) {
        Widget row = app.find(w -> w instanceof SplitLayout);
        return (BaseControl) onEngine(() -> LauncherDriver.find(row, w -> w instanceof BaseControl
                && LauncherDriver.find(w, l -> label.equals(text(l))) != null));
    }
}
