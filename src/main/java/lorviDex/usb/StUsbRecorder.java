/*
 * Models a stereo USB recorder for the channel controls interface. It holds a synced list of file
 * entries, source and gain properties with a derived sum, and record, stop and pause actions built
 * over a registered file parameter. Its public listView is also what the stereo player shows when
 * that player's mode is not 0. createBinding finds the channel a routing entry points at, and
 * sendSelection sends a kind 70 command.
 */
package lorviDex.usb;

import lorviDex.annotations.SyncName;
import lorviDex.binding2.BinaryIntOperation;
import lorviDex.binding4.AbstractToggle;
import lorviDex.binding4.ChannelControls;
import lorviDex.binding4.NamedToggle;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.property2.PeakFloatValue;
import lorviDex.filelists.FileNameList;
import lorviDex.files.FileEntry;
import lorviDex.messages.CommandMessage;
import lorviDex.observable.ObservableArrayList;
import lorviDex.param.IntParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.protocol.MessageProcessor;
import lorviDex.registry.ItemRegistry;
import lorviDex.routing.Routing;
import lorviDex.settings2.ParamItem;
import lorviDex.strecorder.PauseAction;
import lorviDex.strecorder.RecordAction;
import lorviDex.strecorder.StopAction;
import lorviDex.sync.SyncItem;
import lorviDex.sync.SyncSupport;
import lorviDex.sync.SyncTarget;
import lorviDex.util.Pair;

@SyncName(key = "stUsbRec")
public class StUsbRecorder implements SyncTarget, ChannelControls {
   public final ObservableArrayList<FileEntry> entries = new ObservableArrayList<>();
   /**
    * Read directly by StUsbPlayer.getOptions for modes other than 0.
    */
   public final FileNameList listView = new FileNameList(this.entries);
   public final Property<Integer> sourceSetting;
   public final Property<Integer> gainSetting;
   private final ProcessContext<?> context;
   public final Property<Integer> fileSetting;
   private final AbstractToggle recordAction;
   private final AbstractToggle stopAction;
   private final AbstractToggle pauseAction;
   public final Property<Integer> sumSetting;

   @Override
   public final void update(SyncItem item) {
      FileEntry entry = (FileEntry) item;
      SyncSupport.apply(entry, this, this.entries);
      // An in-range entry is copied into the stored object, which is then set back at that
      // object's own index.
      if (entry.index >= 0 && entry.index < this.entries.size()) {
         FileEntry existing = this.entries.get(entry.index);
         existing.copyFrom(entry);
         this.entries.set(existing.index, existing);
      }
   }

   public StUsbRecorder(ProcessContext<?> context) {
      Integer zero = 0;
      this.sourceSetting = BaseProperty.of(zero);
      this.gainSetting = BaseProperty.of(zero);
      this.context = context;
      Channel channel = context.getChannel();
      // The processor of the channel current at construction serves as the registry, and
      // fileSetting is registered there.
      ItemRegistry registry = channel.getProcessor();
      this.fileSetting = new IntParam(registry, "70/10", 0, 0);
      registry.register(this.fileSetting);
      if (channel.isOffline()) {
         this.entries.add(new FileEntry(0, "Dummy File1"));
         this.entries.add(new FileEntry(1, "Dummy File2"));
      }
      this.recordAction = new RecordAction(this.fileSetting, this);
      this.stopAction = new StopAction(this.fileSetting, this);
      this.pauseAction = new PauseAction(this.fileSetting, this);
      // The primary index is this value, derived by SumOperation from sourceSetting and
      // gainSetting; the secondary and tertiary indexes return the two parts themselves.
      this.sumSetting = new BinaryIntOperation.SumOperation(this.sourceSetting, this.gainSetting);
   }

   public final void sendSelection(int value) {
      Channel channel = this.context.getChannel();
      if (channel.isOffline()) {
         return;
      }
      MessageProcessor processor = (MessageProcessor) channel.getProcessor();
      CommandMessage message = processor.messages.create();
      processor.beginMessage(message);
      message.kind = 70;
      // Kind 70, command 27, with the value and no target.
      message.command = 27;
      message.value = value;
      channel.send(message.finish().toBytes());
   }

   @Override
   public final ObservableArrayList<String> getOptions() {
      return this.listView;
   }

   @Override
   public final Property<Integer> getPrimaryIndex() {
      return this.sumSetting;
   }

   @Override
   public final Property<Integer> getSecondaryIndex() {
      return this.gainSetting;
   }

   @Override
   public final Property<Integer> getTertiaryIndex() {
      return this.sourceSetting;
   }

   @Override
   public final lorviDex.channel2.Channel createBinding(ProcessContext<?> target) {
      Routing routing = target.components.find(Routing.class);
      // Reads the seventeenth aux send, so auxSends needs at least 17 entries. Its integer value
      // is looked up in a freshly built routing.
      int index = routing.auxSends[16].getValue().intValue();
      Pair pair = routing.buildRouting().findItemPair(index);
      // When no pair matches, null is returned. Otherwise the pair's second element must be a
      // ParamItem, whose binding is the result.
      if (pair == null) {
         return null;
      }
      return ((ParamItem) pair.second).binding;
   }

   @Override
   public final SyncItem createItem() {
      return new FileEntry(0, "");
   }

   @Override
   public final NamedToggle getMuteToggle() {
      // The mute slot carries the stop action, solo the pause action and bypass the record action,
      // all built over fileSetting.
      return this.stopAction;
   }

   @Override
   public final NamedToggle getSoloToggle() {
      return this.pauseAction;
   }

   @Override
   public final NamedToggle getBypassToggle() {
      return this.recordAction;
   }

   @Override
   public final void setSelection(int value) {
   }

   @Override
   public final boolean hasSelection() {
      return false;
   }

   @Override
   public final Property<String> getLabelProperty() {
      return null;
   }

   @Override
   public final void setSelectedIndex(int index) {
   }

   @Override
   public final Property<Integer> getIndexProperty() {
      return null;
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
