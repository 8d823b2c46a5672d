package lorviDex.sqmixer;

import lorviDex.client.NetworkClient;
import lorviDex.connection.Channel;
import lorviDex.connection.ConnectionParams;
import lorviDex.encoding.ValueEncoder;
import lorviDex.flow.Flow;
import lorviDex.framing.MessageHandler;
import lorviDex.messages.Message;
import lorviDex.messages.SendEvent;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;
import lorviDex.status.ConnectionInfo;
import lorviDex.table.Bindable;

import java.net.InetAddress;

/**
 * The connection to a console of this family over its network client. Values the console sends
 * reach the model's parameters under "parameter/index[/subIndex]"; handlers registered under the
 * bare parameter number get the whole message.
 */
public final class SqDevice extends Channel<SqMessageSender> implements MessageHandler {
   public final NetworkClient client;

   /**
    * The console sends its values as they change, so there is nothing to fetch first: the sync is
    * done as soon as it starts.
    */
   private final Flow sync = new Flow() {
      @Override
      protected void onReset() {
         onComplete();
      }

      @Override
      public boolean isBusy() {
         return false;
      }
   };

   public SqDevice(NetworkClient client) {
      this.client = client;
      this.model = new SqMessageSender();
      client.listener = this;
   }

   @Override
   public final void attach(ProcessContext<?> context, ConnectionParams params) {
      model.attach(this, context);
   }

   @Override
   public final Flow getController() {
      return sync;
   }

   @Override
   public final void reset() {
      client.disconnect();
   }

   @Override
   public final void send(byte[] data) {
      client.tcpChannel.send(data);
   }

   @Override
   public final boolean isBusy() {
      return false;
   }

   @Override
   public final InetAddress getAddress() {
      return client.tcpChannel.getRemoteAddress();
   }

   @Override
   public final ConnectionInfo getInfo() {
      return new ConnectionInfo();
   }

   @Override
   public final void onSendEvent(SendEvent event) {
      final Bindable handled = new Bindable();
      handled.key = String.valueOf(event.parameter);
      handled.value = event;
      if (model.find(handled) != null) {
         return;
      }
      final String key = event.parameter + "/" + event.index;
      final Property<?> property = model.getItems().get(event.subIndex != 0 ? key + "/" + event.subIndex : key);
      if (property == null) {
         return;
      }
      final Bindable value = new Bindable();
      value.key = property.getKey();
      value.value = ValueEncoder.decode(event.value, property.getValue());
      model.find(value);
   }

   @Override
   public final void onMessage(Message msg) {
   }

   @Override
   public final void onDatagramMessage(Message msg) {
   }
}
