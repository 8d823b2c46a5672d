/*
 * Turns property values into outgoing packets for the connected client. Keys starting with '#'
 * carry channel names or colours as update payloads. Any other key is parsed as slash-separated
 * numbers into a single reused parameter message. attach must run before any write, because it
 * takes the client from the device.
 */
package lorviDex.sqmixer;

import lorviDex.client.NetworkClient;
import lorviDex.colors.ColorPalette;
import lorviDex.connection.Channel;
import lorviDex.encoding.ValueEncoder;
import lorviDex.errors.AppException;
import lorviDex.messages.ChannelUpdate;
import lorviDex.messages.ColorPayload;
import lorviDex.messages.NamePayload;
import lorviDex.process.ProcessContext;
import lorviDex.messages.OutgoingPacket;
import lorviDex.messages.SendEvent;
import lorviDex.property.Property;
import lorviDex.registry.ItemRegistry;
import lorviDex.util.Strings;

public final class SqMessageSender extends ItemRegistry {
   private final SendEvent message = new SendEvent();
   private NetworkClient client;

   @Override
   public final void attach(Channel<?> device, ProcessContext<?> context) {
      super.attach(device, context);
      this.client = ((SqDevice)device).client;
   }

   @Override
   public final <T> void onRemove(Property<T> property) {
      // The property's current value is sent when it is removed.
      this.writeParam(property.getKey(), property.getValue());
   }

   public final <T> void writeParam(String key, T value) {
      // 35 is '#'. A '#' key that matches neither prefix sends nothing.
      if(key.charAt(0) == 35) {
         if(key.startsWith("#chName")) {
            // substring(8) skips the seven-character prefix and one separator, so "#chName/1/5"
            // gives group 1 and channel 5.
            int[] ids = Strings.splitToInts(key.substring(8), '/');
            String name = (String)value;
            ChannelUpdate update = new ChannelUpdate();
            NamePayload payload = new NamePayload();
            update.payload = payload;
            payload.group = (byte)ids[0];
            payload.channel = ids[1];
            payload.name = name;
            this.sendMessage(update);
            return;
         }

         if(key.startsWith("#chCol")) {
            // The prefix here is six characters, so substring(7) skips it and one separator.
            int[] ids = Strings.splitToInts(key.substring(7), '/');
            ChannelUpdate update = new ChannelUpdate();
            ColorPayload payload = new ColorPayload();
            update.payload = payload;
            payload.group = (byte)ids[0];
            payload.channel = ids[1];
            // The value must be an Integer palette index.
            payload.color = ColorPalette.indexToColor(((Integer)value).intValue());
            this.sendMessage(update);
            return;
         }
      } else {
         // The key "3081/2/4" gives parameter 3081, index 2 and subIndex 4. If there is a fourth
         // number it is sent as the raw value; otherwise the value is encoded. index and subIndex
         // are cast to byte.
         int[] ids = Strings.splitToInts(key, '/');
         this.message.parameter = ids[0];
         this.message.index = (byte)ids[1];
         // The message object is reused, so subIndex must be reset for keys with only two numbers.
         this.message.subIndex = 0;
         if(ids.length > 2) {
            this.message.subIndex = (byte)ids[2];
         }

         if(ids.length > 3) {
            this.message.value = ids[3];
         } else {
            try {
               this.message.value = ValueEncoder.encode(value);
            } catch (AppException e) {
               // A value the encoder rejects is dropped without sending anything.
               return;
            }
         }

         this.sendMessage(this.message);
         return;
      }

   }

   public final void sendMessage(OutgoingPacket packet) {
      this.client.sendPacket(packet);
   }
}
