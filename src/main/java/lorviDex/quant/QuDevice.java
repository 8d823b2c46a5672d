package lorviDex.quant;

import lorviDex.client.NetworkClient;
import lorviDex.connection.Channel;
import lorviDex.connection.ConnectionParams;
import lorviDex.effects2.EffectBank;
import lorviDex.effects2.EffectSlot;
import lorviDex.flow.Flow;
import lorviDex.framing.MessageHandler;
import lorviDex.messages.Message;
import lorviDex.messages.SendEvent;
import lorviDex.messages.SlotNameMessage;
import lorviDex.process.ProcessContext;
import lorviDex.protocol.MessageProcessor;
import lorviDex.status.ConnectionInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The connection to a Qu console over its network client. After the handshake the console sends
 * its values (command messages, channel names, scene names) and then a marker (type 4); what comes
 * before the model is attached is kept and handed to it then, and the sync is done once the marker
 * is in.
 */
public final class QuDevice extends Channel<MessageProcessor> implements MessageHandler {
   public final NetworkClient client;
   private List<Message> early = new ArrayList<>();
   private ProcessContext<?> context;
   private boolean synced;
   private boolean syncing;

   private final Flow sync = new Flow() {
      @Override
      protected void onReset() {
         boolean done;
         synchronized (QuDevice.this) {
            syncing = !synced;
            done = !syncing;
         }
         if (done) {
            onComplete();
         }
      }

      @Override
      public boolean isBusy() {
         return syncing;
      }
   };

   public QuDevice(NetworkClient client) {
      this.client = client;
      this.model = new MessageProcessor();
      client.listener = this;
   }

   @Override
   public final void attach(ProcessContext<?> context, ConnectionParams params) {
      model.attach(this, context);
      synchronized (this) {
         this.context = context;
         if (early != null) {
            for (Message msg : early) {
               receive(msg);
            }
            early = null;
         }
      }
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

   /**
    * The link to the console is gone; the listeners hear why.
    */
   final void lost(String message) {
      disconnect(message);
   }

   @Override
   public final void onSendEvent(SendEvent event) {
   }

   @Override
   public final void onMessage(Message msg) {
      synchronized (this) {
         if (msg.getId() == 4) {
            synced = true;
         } else if (context == null) {
            early.add(msg);
            return;
         } else {
            receive(msg);
            return;
         }
         if (!syncing) {
            return;
         }
         syncing = false;
      }
      sync.onComplete();
   }

   private void receive(Message msg) {
      if (msg instanceof SlotNameMessage) {
         SlotNameMessage name = (SlotNameMessage) msg;
         EffectSlot slot = ((EffectBank) context.scenes).slots[name.index];
         slot.enabled = name.enabled;
         slot.label.setValue(name.name, this);
      } else {
         model.receive(msg);
      }
   }

   @Override
   public final void onDatagramMessage(Message msg) {
   }
}
