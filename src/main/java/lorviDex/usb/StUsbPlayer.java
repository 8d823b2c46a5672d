/*
 * Models a stereo USB player for the channel controls interface, drawing on a StUsbRecorder for
 * its alternate options list and its label. It keeps a synced list of file entries and plain
 * integer properties for channel, monitor, source, path, size and mode. It sends kind 70 commands
 * through sendMode. The mode property decides whether getOptions shows this player's files or the
 * recorder's, and the file and folder actions both act on the registered file parameter.
 */
package lorviDex.usb;

import lorviDex.annotations.SyncName;
import lorviDex.binding2.BinaryIntOperation;
import lorviDex.binding4.ChannelControls;
import lorviDex.binding4.NamedToggle;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.property2.PeakFloatValue;
import lorviDex.filelists.FileNameList;
import lorviDex.filelists.StPlayerLabel;
import lorviDex.files.FileEntry;
import lorviDex.messages.CommandMessage;
import lorviDex.observable.ObservableArrayList;
import lorviDex.param.IntParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.protocol.MessageProcessor;
import lorviDex.registry.ItemRegistry;
import lorviDex.stplayer.StPlayerFileAction;
import lorviDex.stplayer.StPlayerFolderAction;
import lorviDex.channel2.ChannelRange;
import lorviDex.sync.SyncItem;
import lorviDex.sync.SyncSupport;
import lorviDex.sync.SyncTarget;

@SyncName(key = "stUsbPly")
public class StUsbPlayer implements SyncTarget, ChannelControls {
   /**
    * Private, so callers reach it only through getOptions while the mode is 0.
    */
   private final ObservableArrayList<FileEntry> entries = new ObservableArrayList<>();
   private final FileNameList listView = new FileNameList(this.entries);
   public final Property<Integer> channelSetting;
   public final Property<Integer> monitorSetting;
   public final Property<Integer> sourceSetting;
   public final Property<Integer> pathSetting;
   public final Property<Integer> sizeSetting;
   public final Property<Integer> modeSetting;
   private final StUsbRecorder recorder;
   private final ProcessContext<?> context;
   public final Property<Integer> fileSetting;
   public final Property<Integer> deviceStatus;
   private final StPlayerFileAction fileAction;
   private final StPlayerFolderAction folderAction;
   private final Property<Integer> offsetSetting;
   private final StPlayerLabel pathSource;

   @Override
   public final void update(SyncItem item) {
      FileEntry entry = (FileEntry) item;
      SyncSupport.apply(entry, this, this.entries);
      if (entry.index >= 0 && entry.index < this.entries.size()) {
         FileEntry existing = this.entries.get(entry.index);
         existing.copyFrom(entry);
         this.entries.set(existing.index, existing);
      }
   }

   public StUsbPlayer(ProcessContext<?> context, StUsbRecorder recorder) {
      Integer zero = 0;
      this.channelSetting = BaseProperty.of(zero);
      this.monitorSetting = BaseProperty.of(zero);
      this.sourceSetting = BaseProperty.of(zero);
      this.pathSetting = BaseProperty.of(zero);
      this.sizeSetting = BaseProperty.of(zero);
      this.modeSetting = BaseProperty.of(zero);
      this.recorder = recorder;
      this.context = context;
      // This player takes its registry from the context, while the recorder and the multitrack
      // player use the channel's processor.
      ItemRegistry registry = context.getRegistry();
      this.fileSetting = new IntParam(registry, "70/9", 0, 0);
      registry.register(this.fileSetting);
      // The drive's state: 0 no device, 1 bad device, 2 ok, 3 in use.
      this.deviceStatus = new IntParam(registry, "70/11", 0, 0);
      registry.register(this.deviceStatus);
      if (context.getChannel().isOffline()) {
         this.entries.add(new FileEntry(0, "My File 1"));
         this.entries.add(new FileEntry(1, "My File 2"));
      }
      this.modeSetting.addListener((value, source) -> this.onModeChanged(value, source));
      this.fileAction = new StPlayerFileAction(this.fileSetting, this);
      this.folderAction = new StPlayerFolderAction(this.fileSetting, this);
      // The tertiary index is this derived property, built by DifferenceOperation over
      // monitorSetting and sourceSetting, rather than a stored value.
      this.offsetSetting = new BinaryIntOperation.DifferenceOperation(this.monitorSetting, this.sourceSetting);
      this.pathSource = new StPlayerLabel(this, recorder);
   }

   private void onModeChanged(Integer value, Object source) {
      // A null source means nothing is sent. Otherwise the new mode goes out as command 23 with
      // the mode as value.
      if (source == null) {
         return;
      }
      this.sendMode((byte) 23, value.intValue());
   }

   @Override
   public final Property<String> getLabelProperty() {
      return this.pathSource;
   }

   @Override
   public final Property<Integer> getIndexProperty() {
      return this.sizeSetting;
   }

   @Override
   public final ObservableArrayList<String> getOptions() {
      // Mode 0 lists the player's own files, any other mode the recorder's.
      if (this.modeSetting.getValue().intValue() == 0) {
         return this.listView;
      }
      return this.recorder.listView;
   }

   @Override
   public final Property<Integer> getPrimaryIndex() {
      return this.monitorSetting;
   }

   @Override
   public final Property<Integer> getSecondaryIndex() {
      return this.sourceSetting;
   }

   @Override
   public final Property<Integer> getTertiaryIndex() {
      return this.offsetSetting;
   }

   @Override
   public final void setSelectedIndex(int index) {
      // A selection goes out as command 21 with the index as value.
      this.sendMode((byte) 21, index);
   }

   @Override
   public final lorviDex.channel2.Channel createBinding(ProcessContext<?> target) {
      // Picks the last channel of the target layout's stereo input range: with offset 40 and count
      // 4 it returns channels[43]. The layout must be a Layout for the cast to pass.
      lorviDex.channel2.Channel[] channels = target.channels;
      ChannelRange range = ((lorviDex.layout.Layout) target.layout).stereoInputs;
      return channels[range.offset + range.count - 1];
   }

   public final void sendMode(byte command, int value) {
      Channel channel = this.context.getChannel();
      // When the channel is offline, no message is built or sent.
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 70;
      // Only command and value are filled; no target is set.
      message.command = command;
      message.value = value;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final SyncItem createItem() {
      return new FileEntry(0, "");
   }

   @Override
   public final NamedToggle getMuteToggle() {
      // The mute slot carries the folder action and the bypass slot carries the file action, both
      // built over fileSetting.
      return this.folderAction;
   }

   @Override
   public final NamedToggle getBypassToggle() {
      return this.fileAction;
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
   public final NamedToggle getSoloToggle() {
      return null;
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
