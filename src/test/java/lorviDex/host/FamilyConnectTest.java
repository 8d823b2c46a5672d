package lorviDex.host;

import static org.dranevik.mixingstation.android.lib.LauncherDriver.await;
import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lorviDex.channel2.Channel;
import lorviDex.config.DefaultSettings;
import lorviDex.connection.ConnectionParams;
import lorviDex.delay.DelayPlugin;
import lorviDex.display.SnapshotList;
import lorviDex.flow.Flow;
import lorviDex.flow.FlowListener;
import lorviDex.info.InfoTable;
import lorviDex.mixer3.MixerSettings;
import lorviDex.net.ServerAddress;
import lorviDex.presenter.ConnectListener;
import lorviDex.presenter.Presenter;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.selection.SelectionList;
import lorviDex.selection.SelectionState;
import lorviDex.service.ServiceWorker;
import lorviDex.sq.SqProvider;
import lorviDex.storage.Settings;
import org.dranevik.mixingstation.android.lib.LauncherDriver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.ConsoleStandIn;
import standin.DlConsoleStandIn;

/** Registered families connected to their console stand-ins from the running program. */
@RunWith(RobolectricTestRunner.class)
public class FamilyConnectTest {
    private LauncherDriver app;
    /** The stand-in's address: one of 127.0.0.0/8 drawn at random, so that other runs on this machine do not hold its port. */
    private final InetAddress console = randomLoopback();

    @Before
    public void start() throws InterruptedException {
        app = LauncherDriver.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The app's connect path (Connector, FirmwareCheckTask, SyncScreen) for a registered family:
     * its presenter connects, the host picks the model by firmware, the session starts, the
     * connection attaches and the sync runs to 100 %.
     */
    private ProcessContext<?> connect(Host family) throws Exception {
        Presenter presenter = family.createPresenter(new InfoTable());
        List<ServerAddress> reached = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        presenter.addListener(new ConnectListener() {
            public void onDeviceFound(ServerAddress server) {}
            public void checkFirmware(ServerAddress server) { reached.add(server); }
            public void onError(String message) { errors.add(message); }
            public void onLog(String message) {}
        });
        presenter.connect(console);
        assertEquals(List.of(), errors);
        ProcessContext<?> model = family.connect(reached.get(0));
        model.setChannel(reached.get(0).tag);
        new ServiceWorker().startMix(new DefaultSettings(), new Settings(), new MixerSettings(),
                model, new SelectionState(new SelectionList()));
        model.getChannel().attach(model, new ConnectionParams(false, false));
        Flow sync = model.getChannel().getController();
        AtomicInteger done = new AtomicInteger();
        sync.addListener(new FlowListener() {
            public void setProgress(int progress) { done.set(progress); }
            public boolean checkPassword() { return true; }
            public void showSyncError(String message) { errors.add(message); }
        });
        sync.start();
        await(() -> done.get() == 100);
        assertEquals(List.of(), errors);
        return model;
    }

    @Test
    public void dlConsoleSyncsSnapshotsAndValuesAndTakesChanges() throws Exception {
        DlConsoleStandIn console = new DlConsoleStandIn();
        console.start(this.console);
        try {
            console.command("set 9 -10.0");
            console.command("store Verse");
            console.command("set 9 -20.0");
            ProcessContext<?> model = connect(OfflineModelTest.registered(DelayPlugin.class));
            SnapshotList snapshots = (SnapshotList) model.scenes;
            assertEquals(2, snapshots.size());
            assertEquals("Verse", snapshots.snapshots.get(1).note.getValue());
            Channel ch1 = model.channels[0];
            assertEquals(-20f, ch1.mix.fader.getValue(), 0f);

            ch1.mix.fader.setValue(-5f, this);
            ch1.getName().setValue("Vox", this);
            await(() -> Integer.valueOf(Float.floatToIntBits(-5f)).equals(console.value(9)) && "Vox".equals(console.name(1)));

            snapshots.select(1);
            await(() -> ch1.mix.fader.getValue() == -10f);
            assertEquals(1, (int) snapshots.selectedIndex.getValue());
            // stored and named on the console's side
            console.command("store Chorus");
            await(() -> snapshots.size() == 3 && "Chorus".equals(snapshots.snapshots.get(2).note.getValue()));
            model.getChannel().reset();
        } finally {
            console.stop();
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sqConsoleTakesAValueBothWays() throws Exception {
        ConsoleStandIn console = new ConsoleStandIn(ConsoleStandIn.Mode.SQ);
        console.start(this.console);
        try {
            ProcessContext<?> model = connect(OfflineModelTest.registered(SqProvider.class));
            // the family's contract, as CopyMixDialog reads it
            assertEquals(12, model.source.config.getMixOptions().length);
            Property<Boolean> first = (Property<Boolean>) model.getRegistry().getItems().get("1815/0");
            first.setValue(true, this);
            await(() -> Integer.valueOf(1).equals(console.value(1815, 0, 0)));
            console.command("set 1815 1 0 1");
            await(() -> (Boolean) model.getRegistry().getItems().get("1815/1").getValue());
            model.getChannel().reset();
        } finally {
            console.stop();
        }
    }

    private static InetAddress randomLoopback() {
        java.util.Random random = new java.util.Random();
        try {
            return InetAddress.getByAddress(new byte[] {127, (byte) (1 + random.nextInt(254)), (byte) (1 + random.nextInt(254)), (byte) (1 + random.nextInt(254))});
        } catch (java.net.UnknownHostException e) {
            throw new AssertionError(e);
        }
    }
}
