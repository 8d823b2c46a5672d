package org.dranevik.mixingstation.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.onEngine;
import static org.dranevik.mixingstation.android.lib.LauncherDriver.text;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lorviDex.control3.ToggleControl;
import lorviDex.message.Packet;
import lorviDex.mixer3.MixerSettings;
import lorviDex.remote.RemoteHandler;
import lorviDex.server.RemoteServer;
import lorviDex.widget.Widget;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * App-Link between the app and another instance on this machine. The peer is a RemoteServer on a
 * port of its own: it announces itself each second to the app's port from the setting, answers a
 * subscription with the view it shows, and keeps what it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
    private LauncherDriver app;
    private RemoteServer peer;
    private InetSocketAddress appAt;
    private final ScheduledExecutorService announce = Executors.newSingleThreadScheduledExecutor();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile String peerName = "Stage";
    private volatile String peerGroup = "";
    private volatile String peerView = "6,";
    private volatile boolean silent;

    @After
    public void stop() {
        announce.shutdownNow();
        if (peer != null) {
            peer.stop();
        }
        app.stop();
    }

    @Test
    public void instancesListEachOtherAndFollowPagesAndChannelsInTheirGroup() throws Exception {
        app = LauncherDriver.start();
        openQu16Offline();
        peerGroup = "Band";
        startPeer();
        openAppLinkPage();
        app.awaitPage(56);
        await(() -> app.find("Stage") != null && app.find("Band") != null);

        // in another group the peer is listed but not followed; its rename shows that the app
        // took what the peer sent before
        peerOpens("6,");
        peerOpens("8,");
        peer.send(new Packet("/action/channel/select", 5), appAt);
        peerName = "Stage 2";
        await(() -> app.find("Stage 2") != null);
        assertEquals(56, app.page());
        assertEquals(0, (int) onEngine(() -> app.launcher.engine.layers.getSelectedChannel().getValue()));
        assertFalse(received.contains("/subscribe [/state/view/id]"));

        // silent, the peer leaves the list; back in the app's group, it is listed again
        silent = true;
        await(() -> app.find("Stage 2") == null);
        peerName = "Stage";
        peerGroup = "";
        peerView = "6,";
        silent = false;
        await(() -> app.find("Stage") != null);

        app.type(textFields().get(0), "Desk");
        // Channel select
        app.tap(app.find("Off"));
        app.tap(app.find("<"));
        app.awaitPage(15);
        app.tap(app.find("<"));
        app.awaitPage(6);
        await(() -> received.contains("/applink/info [Desk, ]") && received.contains("/subscribe [/state/view/id]"));

        // the peer opens the channel page and selects input 4
        peerOpens("8,");
        app.awaitPage(8);
        peer.send(new Packet("/action/channel/select", 3), appAt);
        await(() -> app.find("Input 4") != null);

        // the app's page and channel reach the peer
        peer.send(new Packet("/subscribe", "/state/view/id"), appAt);
        await(() -> received.contains("/state/view/id [8,]"));
        app.tap(app.find("<"));
        await(() -> received.contains("/state/view/id [6,]"));
        app.tap(app.find("Input 2"));
        await(() -> received.contains("/action/channel/select [1]"));
        // what came from the peer is not sent back
        assertFalse(received.contains("/action/channel/select [3]"));

        // on a later visit of page 56, Enable off: the peer hears the app no more; a name typed
        // then is what the peer hears once Enable is on again
        app.tap(app.find("<"));
        app.awaitPage(6);
        openAppLinkPage();
        app.awaitPage(56);
        app.type(textFields().get(0), "Desk 2");
        app.tap(enableToggle());
        awaitSilence();
        app.tap(app.find("<"));
        app.awaitPage(15);
        app.tap(app.find("APP-LINK"));
        app.awaitPage(56);
        app.tap(enableToggle());
        await(() -> received.contains("/applink/info [Desk 2, ]"));

        // the session ends with Disconnect: the app hears no more
        app.tap(app.find("<"));
        app.awaitPage(15);
        app.tap(app.find("<"));
        app.awaitPage(6);
        app.tap(app.find("<"));
        app.tap(app.find("Yes"));
        app.awaitPage(1);
        awaitSilence();
    }

    @Test
    public void channelSelectedInAnInstanceOfTheGroupWithChannelSelectOnIsSelectedHere() throws Exception {
        app = LauncherDriver.start();
        openQu16Offline();
        peerGroup = "Crew";
        startPeer();
        openAppLinkPage();
        app.awaitPage(56);
        app.type(textFields().get(1), "Crew");
        app.tap(app.find("<"));
        app.awaitPage(15);
        app.tap(app.find("<"));
        app.awaitPage(6);
        await(() -> received.contains("/applink/info [, Crew]") && received.contains("/subscribe [/state/view/id]"));
        peer.send(new Packet("/subscribe", "/state/view/id"), appAt);

        // A, the peer, selects Input 7 on its mixer page: the channel goes out, then its page 8
        peer.send(new Packet("/action/channel/select", 6), appAt);
        peerOpens("8,");
        app.awaitPage(8);
        await(() -> app.find("Input 7") != null);
        assertEquals(6, (int) onEngine(() -> app.launcher.engine.layers.getSelectedChannel().getValue()));

        // with Channel select off here, the channel selected here stays here
        app.tap(app.find("<"));
        app.awaitPage(6);
        received.clear();
        app.tap(app.find("Input 2"));
        app.awaitPage(8);
        await(() -> received.contains("/state/view/id [8,]"));
        assertFalse(received.toString(), received.stream().anyMatch(r -> r.startsWith("/action/channel/select")));
    }

    @Test
    public void restrictedAccessRefusesAppLinkPage() throws Exception {
        app = LauncherDriver.start();
        app.tap(app.find("No restrictions"));
        app.tap(app.find("Personal monitor"));
        app.tap(app.find("Mix 1"));
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
        openQu16Offline();
        openAppLinkPage();
        await(() -> ShadowToast.showedToast("Only available in 'No restrictions' mode"));
        app.awaitPage(15);
    }

    private void openQu16Offline() throws Exception {
        // App-Link on a port of its own, so that other runs on this machine do not hold it
        MixerSettings settings = new MixerSettings();
        settings.appLink.port = 20000 + new Random().nextInt(20000);
        settings.save(app.launcher.engine.storage.folder("qu"));
        app.offline("Qu16");
        // the first start's setup wizard
        app.tap(app.find(w -> w.getClass().getSimpleName().equals("CloseButton")));
    }

    private ToggleControl enableToggle() {
        return (ToggleControl) app.find(w -> w instanceof ToggleControl
                && LauncherDriver.find(w, c -> "Enable".equals(text(c))) != null);
    }

    /** Announcements stop: none reaches the peer in the app's timeout, after the one on its way. */
    private void awaitSilence() throws InterruptedException {
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > settled);
        received.clear();
        long timeout = System.currentTimeMillis() + 3500;
        await(() -> System.currentTimeMillis() > timeout);
        assertFalse(received.toString(), received.stream().anyMatch(r -> r.startsWith("/applink/info")));
    }

    private void openAppLinkPage() throws InterruptedException {
        app.tap(app.find("Menu"));
        app.tap(app.find("Setup"));
        app.awaitPage(15);
        app.tap(app.find("APP-LINK"));
    }

    private List<Widget> textFields() {
        List<Widget> fields = new ArrayList<>();
        app.find(w -> w.getClass().getSimpleName().equals("TextInputControl") && !fields.add(w));
        return fields;
    }

    private void startPeer() throws Exception {
        appAt = new InetSocketAddress(InetAddress.getLoopbackAddress(), app.launcher.getSession().settings.appLink.port);
        peer = new RemoteServer(0);
        peer.addHandler(new RemoteHandler<Object>(peer, null) {
            @Override
            public boolean handle(Packet packet, InetSocketAddress source) {
                received.add(packet.address + " " + Arrays.toString(packet.arguments));
                if (packet.address.equals(SUBSCRIBE)) {
                    synchronized (received) {
                        peer.send(new Packet(VIEW_IDS, peerView), source);
                    }
                }
                return true;
            }
        });
        peer.start();
        announce.scheduleWithFixedDelay(() -> {
            if (!silent) {
                peer.send(new Packet("/applink/info", peerName, peerGroup), appAt);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    private void peerOpens(String views) {
        synchronized (received) {
            peerView = views;
            peer.send(new Packet("/state/view/id", views), appAt);
        }
    }
}
