package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import lorviDex.ai.NetworkUtils;
import lorviDex.config.DefaultSettings;
import lorviDex.channel2.Channel;
import lorviDex.control2.Button;
import lorviDex.channelstrip.SpectrumCurveView;
import lorviDex.control2.Panel;
import lorviDex.grid2.ChartTable;
import lorviDex.input.TextInputControl;
import lorviDex.input.TextValueControl;
import lorviDex.panel.FloatSlider;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.property.Property;
import lorviDex.quant.QuDevice;
import lorviDex.storage.Resources;
import lorviDex.transport.TcpChannel;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.ConsoleStandIn;

/**
 * Connect and Search on the launcher page, with a Qu console (the stand-in) on this machine: sync,
 * the mixer page, values both ways, a scene, Disconnect and Connect again, and the console going
 * away. The stand-in listens on an address of 127.0.0.0/8 drawn at random, so that other runs on
 * this machine do not take its port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h480dp")
public class QuConnectTest {
    private LauncherDriver app;
    private final ConsoleStandIn console = new ConsoleStandIn(ConsoleStandIn.Mode.QU);
    private final String address = LauncherDriver.randomLoopback();

    @After
    public void stop() throws Exception {
        console.stop();
        app.stop();
    }

    @Test
    public void connectSyncsTheConsoleAndValuesGoBothWaysUntilTheConsoleGoesAway() throws Exception {
        console.command("name 3 0 Kick");
        console.command("set 3 1 1 -10.0");
        console.command("scene 2 Verse");
        connect();
        app.awaitPage(6);
        // the first start's setup wizard
        await(() -> app.find(w -> w.getClass().getSimpleName().equals("CloseButton")) != null);
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
        ProcessContext<?> model = app.launcher.getSession().context;
        assertEquals("Qu16", model.source.getTitle());
        assertEquals("Kick", ((Panel) nth(Panel.class, 0)).getLabel().getText());
        Channel input2 = model.channels[1];
        assertEquals(-10f, input2.mix.fader.getValue(), 0f);
        FloatSlider fader = (FloatSlider) nth(FloatSlider.class, 1);
        assertEquals("-10.0 dB", LauncherDriver.label(fader));

        // a drag of the second strip's fader: the level the strip shows reaches the console
        app.drag(fader, 0.5f);
        float level = Float.parseFloat(LauncherDriver.label(fader).replace(" dB", ""));
        assertEquals(-40f, level, 1f);
        await(() -> console.value(3, 1, 1) != null && console.value(3, 1, 1) / 256f == level);
        // and the console's change shows on the fifth strip, its knob at that level
        console.command("set 3 1 4 -3.0");
        FloatSlider fifth = (FloatSlider) nth(FloatSlider.class, 4);
        await(() -> LauncherDriver.label(fifth).equals("-3.0 dB"));
        assertEquals(-3f, model.channels[4].mix.fader.getValue(), 0f);
        assertEquals(0.87f, LauncherDriver.knob(fifth), 1e-6f);

        app.tap(app.find("Menu"));
        app.tap(app.find("Show"));
        app.tap(app.find("Scenes"));
        app.awaitPage(57);
        app.tap(app.find("Verse"));
        assertNotNull(app.find("Load Verse?"));
        app.tap(app.find("Yes"));
        await(() -> console.value(15, 7, 2) != null);

        // Back, and Yes to Disconnect: the link closes at once, with no word of a lost connection;
        // Connect syncs again over one link
        Socket socket = LauncherDriver.field(TcpChannel.class, ((QuDevice) model.getChannel()).client.tcpChannel, "socket");
        app.tap(app.find("<"));
        app.awaitPage(6);
        app.tap(app.find("<"));
        app.tap(app.find("Yes"));
        app.awaitPage(1);
        long end = System.currentTimeMillis() + 2000;
        await(() -> console.links() == 0 && socket.isClosed() || System.currentTimeMillis() > end);
        assertTrue(console.links() == 0 && socket.isClosed());
        assertNull(app.find("Connection to mixer lost"));
        dial();
        app.awaitPage(6);
        await(() -> app.find("Kick") != null);
        assertEquals(1, console.links());

        // the console goes away
        console.stop();
        await(() -> app.find("Connection to mixer lost") != null);
        app.tap(app.find("Ok"));
        app.awaitPage(1);
    }

    @Test
    public void pasteOnTheConsoleSetsItsChannelsToTheCopiedValues() throws Exception {
        console.command("name 3 4 Vox");
        console.command("set 3 1 4 -12.0");
        console.command("set 3 21 " + (4 << 16 | 1) + " 6.0");
        connect();
        app.awaitPage(6);
        await(() -> app.find(w -> w.getClass().getSimpleName().equals("CloseButton")) != null);
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
        app.tap(nth(Panel.class, 4));
        app.awaitPage(8);
        app.menu("Utility", "Copy");
        app.tap(app.find("<"));
        app.awaitPage(6);
        app.tap(app.find("Layer 2"));
        app.tap(nth(Panel.class, 0));
        app.awaitPage(8);
        app.menu("Utility", "Paste");
        app.tap(app.find("Input 10"));
        app.tap(app.find("Paste"));
        for (int target : new int[] { 8, 9 }) {
            await(() -> "Vox".equals(console.name(3, target)) && Integer.valueOf(-12 * 256).equals(console.value(3, 1, target))
                    && Integer.valueOf(6 * 256).equals(console.value(3, 21, target << 16 | 1)));
        }
    }

    @Test
    public void searchPointedHereFindsTheConsoleAfterTheActivityIsMadeAnewAndAnUnknownModelIsRefused() throws Exception {
        console.model = 9;
        DefaultSettings settings = new DefaultSettings();
        settings.searchAddress = address;
        settings.save(new Resources(RuntimeEnvironment.getApplication().getExternalFilesDir("MixingStation")));
        console.start(InetAddress.getByName(address));
        app = LauncherDriver.start();
        app.tap(app.find("Search"));
        app.awaitPage(3);
        await(() -> app.find(w -> text(w).startsWith("Qu16")) != null);
        // the search holds the Wi-Fi's multicast lock, beside the Wi-Fi lock of the app's service
        assertEquals(2, shadowOf((WifiManager) app.launcher.getApplicationContext().getSystemService("wifi")).getActiveLockCount());
        // the activity made anew, as on turning the phone, comes back to the search, which goes on
        app = app.recreate();
        app.awaitPage(3);
        app.tap(app.find(w -> text(w).startsWith("Qu16")));
        await(() -> app.find("The model 9 is not supported") != null);
        app.tap(app.find("On"));
        app.awaitPage(1);
    }

    @Test
    public void scenesAreSavedUnderTheNameTypedAndDeletedByTheirRowsButtons() throws Exception {
        console.command("scene 1 Doors");
        console.command("scene 4 Headline");
        connectToTheMixerPage();
        app.tap(app.find("Menu"));
        app.tap(app.find("Show"));
        app.tap(app.find("Scenes"));
        app.awaitPage(57);

        // the first row is the first scene, empty
        app.tap(inRow("1", "Save"));
        assertNotNull(app.find("New Scene"));
        app.type(app.find(w -> w instanceof TextInputControl), "Chorus");
        app.tap(app.find(w -> w instanceof Button && "Save".equals(text(((Button) w).getLabel()))));
        await(() -> "Chorus".equals(console.scene(0)));

        app.tap(inRow("1", "Delete"));
        assertNotNull(app.find(w -> text(w).startsWith("Delete ")));
        app.tap(app.find("Yes"));
        await(() -> console.scene(0) == null);

        // a scene's row: its Save overwrites it under its number, its Delete empties it
        app.tap(inRow("Doors", "Save"));
        assertNotNull(app.find("Overwrite 2"));
        app.type(app.find(w -> w instanceof TextInputControl), "Doors Late");
        app.tap(app.find(w -> w instanceof Button && "Save".equals(text(((Button) w).getLabel()))));
        await(() -> inRow("2", "Doors Late") != null);
        app.tap(inRow("Headline", "Delete"));
        app.tap(app.find("Yes"));
        await(() -> app.find("Headline") == null);
    }

    @Test
    public void multitrackMuteBypassAndSoloSwitchTheirOwnValuesAndLeaveThePlayersState() throws Exception {
        console.command("set 70 8 0 6");
        connectToTheMixerPage();
        // the page of the Qu-Drive tab row, opened as its tab would
        onEngine(() -> {
            Navigator navigator = app.launcher.engine.display.getNavigator();
            navigator.navigateTo(navigator.findActivity(205));
            return null;
        });
        app.awaitPage(205);
        assertNotNull(app.find("Playing"));

        app.tap(app.find("Mute"));
        app.tap(app.find("Bypass"));
        app.tap(app.find("Solo"));
        await(() -> Integer.valueOf(1).equals(console.value(70, 31, 0)));
        await(() -> Integer.valueOf(1).equals(console.value(70, 30, 0)));
        await(() -> Integer.valueOf(1).equals(console.value(70, 32, 0)));
        assertEquals(Integer.valueOf(6), console.value(70, 8, 0));
        assertNotNull(app.find("Playing"));
    }

    @Test
    public void aPeqGainTurnedOnItsPageReachesTheConsoleAndOneFromTheConsoleShowsThere() throws Exception {
        connect();
        app.awaitPage(6);
        await(() -> app.find(w -> w.getClass().getSimpleName().equals("CloseButton")) != null);
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
        Channel input1 = app.launcher.getSession().context.channels[0];
        app.tap(nth(Panel.class, 0));
        app.awaitPage(8);
        app.tap(app.find(w -> w instanceof SpectrumCurveView));
        app.awaitPage(11);

        // the band's gain turned up on the PEQ page is held by the console
        app.turn(app.knob("Gain"), 4);
        int band = 0;
        while (input1.controls.getBands()[band].gain.getValue() == 0f) {
            band++;
        }
        Property<Float> gain = input1.controls.getBands()[band].gain;
        float boost = gain.getValue();
        int target = band;
        await(() -> Integer.valueOf(Math.round(boost * 256)).equals(console.value(3, 21, target)));
        // and the console's gain for it shows on the page
        console.command("set 3 21 " + target + " -6.0");
        await(() -> "-6.0 dB".equals(LauncherDriver.knobText(app.knob("Gain"))));
        assertEquals(-6f, gain.getValue(), 0f);
    }

    /** Connect on the launcher page with the stand-in's address; outside the network's range, as asked. */
    private void connect() throws Exception {
        console.start(InetAddress.getByName(address));
        app = LauncherDriver.start();
        dial();
    }

    /** The stand-in's address typed on the launcher page, and Connect. */
    private void dial() throws Exception {
        app.type(app.find(w -> w instanceof TextValueControl), address);
        app.tap(app.find("Connect"));
        if (NetworkUtils.findDefaultInterface() != null) {
            await(() -> app.find(w -> text(w).startsWith("Mixer IP not in local IP range")) != null);
            app.tap(app.find("Yes"));
        }
    }

    /** The widget with the text in the Scenes page's row that shows the name. */
    private Widget inRow(String name, String text) {
        Widget row = app.find(w -> w instanceof ChartTable && LauncherDriver.find(w, c -> name.equals(text(c))) != null);
        return row == null ? null : onEngine(() -> LauncherDriver.find(row, c -> text.equals(text(c))));
    }

    /** Connect, then the mixer page with the first start's setup wizard closed. */
    private void connectToTheMixerPage() throws Exception {
        connect();
        app.awaitPage(6);
        await(() -> app.find(w -> w.getClass().getSimpleName().equals("CloseButton")) != null);
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
    }

    /** The widget of the type that comes at the given place, counted from 0, in the page's tree. */
    private Widget nth(Class<?> type, int place) {
        List<Widget> found = new ArrayList<>();
        app.find(w -> type.isInstance(w) && !found.add(w));
        return found.get(place);
    }
}
