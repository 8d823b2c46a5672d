/*
 * Keeps the effect preset list in step with synced items and applies a chosen preset to an effect
 * slot. update merges incoming EffectPreset items into items. When the channel is offline at
 * construction, eleven fixed presets are added. setPreset sends a command to the console when
 * online; when offline, it writes the preset's type into the slot's mode selector in the effect
 * rack.
 */
package lorviDex.effects2;

import lorviDex.annotations.SyncName;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.effects.EffectRack;
import lorviDex.messages.CommandMessage;
import lorviDex.observable.ObservableArrayList;
import lorviDex.preset.Preset;
import lorviDex.preset.PresetCollection;
import lorviDex.presets.EffectPreset;
import lorviDex.protocol.MessageProcessor;
import lorviDex.sync.SyncItem;
import lorviDex.sync.SyncSupport;
import lorviDex.sync.SyncTarget;

@SyncName(key = "fxPrs")
public class ReverbEffects implements SyncTarget, PresetCollection {
   /**
    * The offline entries are created with ids equal to their list positions, and setPreset relies
    * on that when it looks a preset up by id offline.
    */
   public final ObservableArrayList<EffectPreset> items = new ObservableArrayList<>(70);
   private final ProcessContext<?> host;
   private final EffectRack<?> slotBank;

   @Override
   public final void update(SyncItem item) {
      EffectPreset preset = (EffectPreset) item;
      // An in-range entry is copied into the stored preset, and that same object is set back at
      // its own index in the observable list.
      SyncSupport.apply(preset, this, this.items);
      if (preset.index >= 0 && preset.index < this.items.size()) {
         EffectPreset existing = this.items.get(preset.index);
         existing.copyFrom(preset);
         this.items.set(existing.index, existing);
      }
   }

   public ReverbEffects(ProcessContext<?> host, EffectRack<?> slotBank) {
      this.host = host;
      this.slotBank = slotBank;
      if (host.getChannel().isOffline()) {
         this.items.add(new EffectPreset(0, 3, "SMR Hall"));
         this.items.add(new EffectPreset(1, 4, "SMR Emt250"));
         this.items.add(new EffectPreset(2, 2, "SMR Classic"));
         this.items.add(new EffectPreset(3, 5, "SMR Room"));
         this.items.add(new EffectPreset(4, 9, "ADT Doubler"));
         this.items.add(new EffectPreset(5, 10, "Delay Two Tap"));
         this.items.add(new EffectPreset(6, 8, "Chorus"));
         this.items.add(new EffectPreset(7, 7, "Flanger"));
         this.items.add(new EffectPreset(8, 16, "Phaser"));
         this.items.add(new EffectPreset(9, 12, "Symph Chorus"));
         this.items.add(new EffectPreset(10, 14, "Gated Reverb"));
      }
   }

   @Override
   public final void setPreset(int slot, Preset preset) {
      int id = preset.getId();
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         // Offline there is no device, so the effect type is set on the local slot directly.
         int type = this.items.get(id).value;
         ((lorviDex.modules.ModuleHost) this.slotBank.modules[slot]).modeSelector.setValue(Integer.valueOf(type), null);
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 17;
      message.command = 9;
      // Kind 17, command 9, with value carrying the slot and target the preset id. For example,
      // slot 2 with preset 5 sends value 2 and target 5.
      message.value = slot;
      message.target = id;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final Iterable<? extends Preset> listPresets() {
      return this.items;
   }

   @Override
   public final SyncItem createItem() {
      return new EffectPreset();
   }

   @Override
   public final int getSize() {
      return 0;
   }
}
