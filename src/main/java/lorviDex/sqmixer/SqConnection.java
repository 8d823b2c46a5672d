/*
 * Finds mixers on the network, connects to a chosen one and presents it. Discovery results arrive
 * through onServerFound and are published with a name and an address but no device. connect builds
 * a device entry that carries a model label and a version string taken from the client's server
 * info. stop and start only report errors. pause and close stop discovery; release also
 * disconnects the client.
 */
package lorviDex.sqmixer;

import lorviDex.client.NetworkClient;
import lorviDex.discovery.DiscoveredServer;
import lorviDex.discovery.Discovery;
import lorviDex.discovery.DiscoveryListener;
import lorviDex.ai.Lifecycle;
import lorviDex.net.ServerAddress;
import lorviDex.messages.ServerInfo;
import lorviDex.presenter.Presenter;
import lorviDex.info.InfoTable;
import lorviDex.transport.NetException;

import java.net.InetAddress;
import java.net.SocketException;

public final class SqConnection extends Presenter implements Lifecycle<NetworkClient>, DiscoveryListener {
   private final Discovery protocol = new Discovery();
   private final NetworkClient settings = new NetworkClient();

   public SqConnection(InfoTable table) {
      super(table);
      this.protocol.listener = this;
      // fastHandshake is on when the stored sqConType is 0, with 0 passed as the default.
      this.settings.fastHandshake = table.get("sqConType", Integer.valueOf(0), Integer.class).intValue() == 0;
   }

   @Override
   public final void scan() {
      try {
         InetAddress address = this.getTargetAddress();
         this.protocol.start(address);
      } catch (SocketException | NetException e) {
         this.reportError(e.getMessage());
      }
   }

   @Override
   public final void connect(InetAddress address) {
      // The client's callback is set to this object before connecting.
      this.settings.callback = this;

      try {
         this.settings.connect(address);
      } catch (NetException e) {
         this.reportError("Could not connect: " + e.getMessage());
         // A failed connect reports the error and returns, so nothing is presented.
         return;
      }

      ServerInfo info = this.settings.serverInfo;
      SqDevice device = new SqDevice(this.settings);
      // Model 2 and model 3 each get their own label, and any other value gets the third label.
      // The version joins three numbers with dots, so 1, 4 and 10 give "1.4.10".
      this.present(new ServerAddress((info.model == 2?"SQ-6":(info.model == 3?"SQ-7":"SQ-5")), (int)info.major + "." + (int)info.minor + "." + (int)info.patch, null, device));
   }

   @Override
   public final void pause() {
      this.protocol.stop();
   }

   @Override
   public final void close() {
      this.protocol.stop();
   }

   @Override
   public final void release() {
      // Of the three teardown methods, only release also disconnects the client.
      this.protocol.stop();
      this.settings.disconnect();
   }

   @Override
   public final void onServerFound(DiscoveredServer server) {
      this.publish(new ServerAddress(server.name, "", server.address, null));
   }

   @Override
   public final void stop() {
      this.reportError("Connection to mixer lost");
   }

   @Override
   public final void start() {
      this.reportError("Heartbeat timed out");
   }
}
