/*
 * Models a USB multitrack player for the channel controls interface. It keeps a synced list of
 * file entries, exposes position and duration properties, and sends kind 70 commands for selection
 * and positioning. A change to indexProperty with a non-null source sends a selection command, so
 * values set without a source are not echoed back. The label and the bypass, mute and solo toggles
 * are built last in the constructor, each given this player, after the properties and the
 * registered track parameter are set.
 */
package lorviDex.usb;

import lorviDex.annotations.SyncName;
import lorviDex.binding4.AbstractToggle;
import lorviDex.binding4.ChannelControls;
import lorviDex.binding4.NamedToggle;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.property2.PeakFloatValue;
import lorviDex.filelists.FileNameList;
import lorviDex.files.FileEntry;
import lorviDex.messages.CommandMessage;
import lorviDex.mtplayer.MtPlayerBypass;
import lorviDex.mtplayer.MtPlayerLabel;
import lorviDex.mtplayer.MtPlayerMute;
import lorviDex.mtplayer.MtPlayerSolo;
import lorviDex.observable.ObservableArrayList;
import lorviDex.param.IntParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.protocol.MessageProcessor;
import lorviDex.registry.ItemRegistry;
import lorviDex.sync.SyncItem;
import lorviDex.sync.SyncSupport;
import lorviDex.sync.SyncTarget;

@SyncName(key = "mtUsbPly")
public class MtUsbPlayer implements SyncTarget, ChannelControls {
   public final ObservableArrayList<FileEntry> entries = new ObservableArrayList<>(70);
   /**
    * Built over entries at construction and returned by getOptions.
    */
   public final FileNameList listView = new FileNameList(this.entries);
   public final Property<Integer> recordPosition;
   public final Property<Integer> playPosition;
   public final Property<Integer> playDuration;
   public final Property<Integer> recordDuration;
   public final Property<Integer> indexProperty;
   private final ProcessContext<?> host;
   public final Property<Integer> trackSetting;
   private final MtPlayerLabel nameSource;
   public final AbstractToggle bypassToggle;
   public final AbstractToggle muteToggle;
   public final AbstractToggle soloToggle;

   @Override
   public final void update(SyncItem item) {
      FileEntry entry = (FileEntry) item;
      SyncSupport.apply(entry, this, this.entries);
      if (entry.index >= 0 && entry.index < this.entries.size()) {
         FileEntry existing = this.entries.get(entry.index);
         existing.copyFrom(entry);
         // The entry is copied either way, but it is set back into the list only when it has a
         // name after the copy.
         if (existing.name != null) {
            this.entries.set(existing.index, existing);
         }
      }
   }

   public MtUsbPlayer(ProcessContext<?> host) {
      Integer zero = 0;
      this.recordPosition = BaseProperty.of(zero);
      this.playPosition = BaseProperty.of(zero);
      this.playDuration = BaseProperty.of(zero);
      this.recordDuration = BaseProperty.of(zero);
      this.indexProperty = BaseProperty.of(zero);
      this.host = host;
      // The channel's processor serves as the item registry here. It is the same kind of lookup
      // getRegistry repeats later, and trackSetting is registered in it.
      Channel channel = host.getChannel();
      ItemRegistry registry = channel.getProcessor();
      this.trackSetting = new IntParam(registry, "70/8", 0, 0);
      registry.register(this.trackSetting);
      // Offline, the list starts with two fixed file entries, so it is not empty.
      if (channel.isOffline()) {
         this.entries.add(new FileEntry(0, "Dummy File1"));
         this.entries.add(new FileEntry(1, "Dummy File2"));
      }
      this.indexProperty.addListener((value, source) -> this.onIndexChanged(value, source));
      this.nameSource = new MtPlayerLabel(this);
      this.bypassToggle = new MtPlayerBypass(this);
      this.muteToggle = new MtPlayerMute(this);
      this.soloToggle = new MtPlayerSolo(this);
   }

   private void onIndexChanged(Integer value, Object source) {
      // Only changes that carry a source are forwarded to setSelectedIndex, which in turn sends
      // nothing while offline.
      if (source == null) {
         return;
      }
      this.setSelectedIndex(value.intValue());
   }

   @Override
   public final Property<String> getLabelProperty() {
      return this.nameSource;
   }

   @Override
   public final Property<Integer> getIndexProperty() {
      return this.indexProperty;
   }

   @Override
   public final ObservableArrayList<String> getOptions() {
      return this.listView;
   }

   @Override
   public final Property<Integer> getPrimaryIndex() {
      // The primary index is the play duration, the secondary the play position and the tertiary
      // the record position.
      return this.playDuration;
   }

   @Override
   public final Property<Integer> getSecondaryIndex() {
      return this.playPosition;
   }

   @Override
   public final Property<Integer> getTertiaryIndex() {
      return this.recordPosition;
   }

   @Override
   public final void setSelectedIndex(int index) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      // Kind 70, command 17, with the chosen index as value and no target. requestPosition uses
      // command 19 the same way.
      message.kind = 70;
      message.command = 17;
      message.value = index;
      channel.send(message.finish().toBytes());
   }

   public final void requestPosition(int value) {
      Channel channel = this.host.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 70;
      message.command = 19;
      message.value = value;
      channel.send(message.finish().toBytes());
   }

   /**
    * The registry of the console's values, where the track's switches keep their keys.
    */
   public final ItemRegistry getRegistry() {
      // The processor is looked up on each call, so it follows whatever channel the host returns
      // at the time.
      return this.host.getChannel().getProcessor();
   }

   @Override
   public final SyncItem createItem() {
      return new FileEntry(0, "");
   }

   @Override
   public final NamedToggle getMuteToggle() {
      return this.muteToggle;
   }

   @Override
   public final NamedToggle getSoloToggle() {
      return this.soloToggle;
   }

   @Override
   public final NamedToggle getBypassToggle() {
      return this.bypassToggle;
   }

   public static boolean isSpecialMode(int mode) {
      // True only for modes 7 and 8; for example, 6 and 9 give false.
      return mode == 8 || mode == 7;
   }

   @Override
   public final lorviDex.channel2.Channel createBinding(ProcessContext<?> context) {
      return null;
   }

   @Override
   public final void setSelection(int value) {
   }

   @Override
   public final boolean hasSelection() {
      return false;
   }

   @Override
   public final PeakFloatValue[] getSlotTypes() {
      return new PeakFloatValue[0];
   }

   @Override
   public final NamedToggle getPhaseToggle() {
      return null;
   }

   @Override
   public final NamedToggle getLinkToggle() {
      return null;
   }
}
