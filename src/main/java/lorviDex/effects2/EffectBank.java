/*
 * Presents a fixed bank of 100 effect slots to scene navigation and turns naming, selecting and
 * removing slots into command messages. Each sending path reads the host's channel afresh and
 * returns at once when it is offline. Otherwise it builds a message from the channel's processor,
 * calls beginMessage, fills the fields and sends the finished bytes.
 */
package lorviDex.effects2;

import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.messages.CommandMessage;
import lorviDex.messages.SlotNameMessage;
import lorviDex.observable.ObservableArrayList;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.protocol.MessageProcessor;
import lorviDex.registry.ItemRegistry;
import lorviDex.scene.Navigator;
import lorviDex.scene.SceneContainer;
import lorviDex.scene.SceneItem;

import java.util.Arrays;

public final class EffectBank extends Navigator implements SceneContainer {
   /**
    * The constructor fills every position with its own EffectSlot, so no entry is null and slot i
    * reports index i.
    */
   public final EffectSlot[] slots = new EffectSlot[100];
   private final ProcessContext<?> host;
   public final Property<Integer> firstSetting;
   public final Property<Integer> secondSetting;

   public EffectBank(PropertyFactory factory, ItemRegistry registry, ProcessContext<?> host) {
      this.host = host;
      // getCurrent hands out firstSetting and getCount hands out secondSetting, and both are
      // registered with the item registry below.
      this.firstSetting = factory.integerProperty("15/13/0/0", 0);
      this.secondSetting = factory.integerProperty("15/12/0/0", 0);
      registry.register(this.secondSetting);
      registry.register(this.firstSetting);
      for (int i = 0; i < this.slots.length; i++) {
         this.slots[i] = new EffectSlot(i);
      }
   }

   @Override
   public final void setName(int index, String name) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      EffectSlot slot = this.slots[index];
      // An enabled slot first gets a requestSlotLoad. If slot.label.equals(name) holds, nothing
      // more is sent; otherwise the naming message follows.
      if (slot.enabled) {
         if (slot.label.equals(name)) {
            this.requestSlotLoad(index);
            return;
         }
         this.requestSlotLoad(index);
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      // Message type 29 is cast to SlotNameMessage and carries the new name, the slot's current
      // enabled flag and the slot index.
      SlotNameMessage message = (SlotNameMessage) processor.createMessage(29);
      processor.beginMessage(message);
      message.name = name;
      message.enabled = slot.enabled;
      message.index = index;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final void select(int index) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 15;
      // Command 7 of kind 15 with the slot index as target. remove uses command 8 and
      // requestSlotLoad uses command 6, both in the same shape.
      message.command = 7;
      message.target = index;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final void remove(int index) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 15;
      message.command = 8;
      message.target = index;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final int indexOf(int index) {
      return Navigator.nextVisible(Arrays.asList(this.slots), index);
   }

   @Override
   public final int isValid(int index) {
      return Navigator.previousVisible(Arrays.asList(this.slots), index);
   }

   @Override
   public final Property<Integer> getCurrent() {
      return this.firstSetting;
   }

   @Override
   public final Property<Integer> getCount() {
      return this.secondSetting;
   }

   @Override
   public final int size() {
      return this.slots.length;
   }

   @Override
   public final SceneItem getItem(int index) {
      return this.slots[index];
   }

   private void requestSlotLoad(int index) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 15;
      message.command = 6;
      message.target = index;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final <T extends SceneContainer> T getScene(int index) {
      // The index is ignored and the bank itself is returned. Because the cast is unchecked, a T
      // the bank does not implement fails where the caller uses the result.
      return (T) this;
   }

   @Override
   public final ObservableArrayList<? extends SceneItem> getScenes() {
      // Each call builds a new list holding the same slot objects. Adding to or removing from it
      // leaves the bank's array unchanged, but edits to a slot are shared.
      ObservableArrayList<EffectSlot> scenes = new ObservableArrayList<>(this.slots.length);
      scenes.addAll(Arrays.asList(this.slots));
      return scenes;
   }
}
