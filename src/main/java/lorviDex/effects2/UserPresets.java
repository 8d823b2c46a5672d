/*
 * Keeps the user preset list in step with synced items and turns preset actions into kind 17
 * command messages on the host's channel. sendAssign, sendSelect and setPreset all go through
 * send. send returns when the channel is offline and otherwise fills command, value and target
 * from its arguments. sendPresetName builds its own naming message.
 */
package lorviDex.effects2;

import lorviDex.annotations.SyncName;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.PresetNameMessage;
import lorviDex.observable.ObservableArrayList;
import lorviDex.preset.Preset;
import lorviDex.preset.PresetManager;
import lorviDex.presets.UserPreset;
import lorviDex.protocol.MessageProcessor;
import lorviDex.sync.SyncItem;
import lorviDex.sync.SyncSupport;
import lorviDex.sync.SyncTarget;

@SyncName(key = "usrPrs")
public class UserPresets implements SyncTarget, PresetManager {
   public final ObservableArrayList<UserPreset> entries = new ObservableArrayList<>(128);
   public final ProcessContext<?> host;

   @Override
   public final void update(SyncItem item) {
      UserPreset preset = (UserPreset) item;
      SyncSupport.apply(preset, this, this.entries);
      if (preset.index >= 0 && preset.index < this.entries.size()) {
         // The merged preset is only copied into the stored entry; the entry is not set back into
         // the list.
         this.entries.get(preset.index).copyFrom(preset);
      }
   }

   public UserPresets(ProcessContext<?> host) {
      this.host = host;
   }

   @Override
   public final void sendAssign(Preset preset, int slot) {
      // Command 12 with value 0 and the preset id as target; sendSelect uses command 13 the same
      // way.
      this.send(preset.getId(), (byte) 12, 0);
   }

   @Override
   public final void sendSelect(Preset preset) {
      this.send(preset.getId(), (byte) 13, 0);
   }

   public final void send(int target, byte command, int value) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 17;
      message.command = command;
      message.value = value;
      message.target = target;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final ObservableArrayList<Preset> getPresets() {
      // The raw cast returns the same list object, not a copy, so callers see and change entries
      // directly.
      return (ObservableArrayList<Preset>) (ObservableArrayList) this.entries;
   }

   @Override
   public final void sendPresetName(int group, int position, String name) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      // Message type 37 is cast to PresetNameMessage and carries the group, position and name
      // given.
      PresetNameMessage message = (PresetNameMessage) processor.createMessage(37);
      processor.beginMessage(message);
      message.position = position;
      message.name = name;
      message.group = group;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final void setPreset(int slot, Preset preset) {
      // Only presets of type 6 are sent, as command 10. The slot is narrowed to a byte first, so
      // slot 300 goes out as 44 and slot 200 as -56.
      if (preset.getType() == 6) {
         this.send(preset.getId(), (byte) 10, (byte) slot);
      }
   }

   @Override
   public final SyncItem createItem() {
      return new UserPreset();
   }

   @Override
   public final int getSize() {
      return 6;
   }

   @Override
   public final Iterable<? extends Preset> listPresets() {
      return null;
   }
}
