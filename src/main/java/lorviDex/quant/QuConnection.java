package lorviDex.quant;

import lorviDex.ai.Lifecycle;
import lorviDex.client.NetworkClient;
import lorviDex.discovery.DiscoveredServer;
import lorviDex.discovery.Discovery;
import lorviDex.discovery.DiscoveryListener;
import lorviDex.info.InfoTable;
import lorviDex.messages.ServerInfo;
import lorviDex.net.ServerAddress;
import lorviDex.presenter.Presenter;
import lorviDex.transport.NetException;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * Finds and connects the Qu consoles, over the same client as the SQ family's. The server info
 * names the model: 1 to 4 are the host's models in order, any other id is named by its number (and
 * the host does not support it); the firmware is given as its two-part lane, "major.minor".
 */
public final class QuConnection extends Presenter implements Lifecycle<NetworkClient>, DiscoveryListener {
   private final Discovery discovery = new Discovery();
   private final NetworkClient client = new NetworkClient();
   private final String[] models;
   private QuDevice device;

   public QuConnection(InfoTable settings, String[] models) {
      super(settings);
      this.models = models;
      discovery.listener = this;
   }

   @Override
   public final void scan() {
      try {
         discovery.start(getTargetAddress());
      } catch (SocketException | NetException e) {
         reportError(e.getMessage());
      }
   }

   /**
    * The device listens before the handshake starts, since the console sends its values right
    * after it.
    */
   @Override
   public final void connect(InetAddress address) {
      client.callback = this;
      QuDevice device = new QuDevice(client);
      this.device = device;
      try {
         client.connect(address);
      } catch (NetException e) {
         // a lost link was reported already
         if (this.device == device) {
            reportError("Could not connect: " + e.getMessage());
         }
         return;
      }
      ServerInfo info = client.serverInfo;
      if (info == null) {
         // no answer in time; a lost link was reported already
         if (this.device == device) {
            client.disconnect();
            reportError("Could not connect: Timeout occurred at handshake");
         }
         return;
      }
      String name = info.model >= 1 && info.model <= models.length ? models[info.model - 1] : String.valueOf(info.model);
      present(new ServerAddress(name, info.major + "." + info.minor, null, device));
   }

   @Override
   public final void pause() {
      discovery.stop();
   }

   @Override
   public final void close() {
      discovery.stop();
   }

   @Override
   public final void release() {
      discovery.stop();
      client.disconnect();
   }

   @Override
   public final void onServerFound(DiscoveredServer server) {
      publish(new ServerAddress(server.name, "", server.address, null));
   }

   @Override
   public final void stop() {
      lost("Connection to mixer lost");
   }

   @Override
   public final void start() {
      lost("Heartbeat timed out");
   }

   /**
    * While connecting the connect page hears of it; once the session has the device, the device's
    * listeners do.
    */
   private void lost(String message) {
      QuDevice device = this.device;
      this.device = null;
      reportError(message);
      if (device != null) {
         device.lost(message);
      }
   }
}
