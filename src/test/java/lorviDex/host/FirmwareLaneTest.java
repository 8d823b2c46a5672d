package lorviDex.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import lorviDex.delay.DelayPlugin;
import lorviDex.display.DisplayWorkspace;
import lorviDex.factory2.DefaultHostFactory;
import lorviDex.net.ServerAddress;
import lorviDex.process.ProcessContext;
import org.junit.Test;

public class FirmwareLaneTest {

    interface Connect {
        ProcessContext<?> to(ServerAddress server) throws Exception;
    }

    /** As DeviceConnector.connect describes the console it reached. */
    private static ServerAddress device(String model, String firmware) {
        ServerAddress device = new ServerAddress();
        device.name = model;
        device.suffix = firmware;
        return device;
    }

    private static Exception refusal(Connect host, ServerAddress server) {
        try {
            host.to(server);
        } catch (Exception e) {
            return e;
        }
        fail("connected to " + server);
        return null;
    }

    @Test
    public void registeredFamilyTakesItsLaneAndRefusesNewerAndOlderFirmware() throws Exception {
        Host family = OfflineModelTest.registered(DelayPlugin.class);
        assertSame(DisplayWorkspace.class, family.connect(device("", "1.6.2")).getClass());
        TimeoutException2 tooNew = (TimeoutException2) refusal(family::connect, device("", "1.7"));
        assertEquals("Dl32S", tooNew.source.getTitle());
        ProtocolException tooOld = (ProtocolException) refusal(family::connect, device("", "1.5"));
        assertEquals("Firmware 1.5 too old", tooOld.getMessage());
    }

    @Test
    public void appHostRefusesUnknownModelsAndOffersTheLaneBelowAGap() {
        HostContract host = new DefaultHostFactory();
        Exception unknown = refusal(host::connect, device("Unknown: 12", "1.90"));
        assertEquals(UnsupportedDeviceException.class, unknown.getClass());
        ConnectException gap = (ConnectException) refusal(host::connect, device("Qu16", "1.85"));
        assertEquals(1, gap.source.getLanes().length);
        assertEquals(82, gap.source.getLanes()[0].getParts()[1]);
    }
}
