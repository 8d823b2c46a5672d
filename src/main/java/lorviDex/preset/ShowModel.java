/*
 * Models the show as a fixed table of 300 scene entries plus two integer properties bound to mixer
 * keys, and serves them through the Navigator scene interface. Commands go out in two ways. select
 * and remove use a PresetSender with the scene index as the message value, while setName builds a
 * DataMessage with SceneNameData directly. None of these methods changes an entry's label locally,
 * and each entry's visibility follows from whether its label is set.
 */
package lorviDex.preset;

import lorviDex.annotation.Registered;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.message.DataMessage;
import lorviDex.message.SceneNameData;
import lorviDex.observable.ObservableArrayList;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.sqmixer.SqMessageSender;
import lorviDex.scene.Navigator;
import lorviDex.scene.SceneContainer;
import lorviDex.scene.SceneItem;

/** Holds the show's scene list. */
@Registered(key = "show")
public final class ShowModel extends Navigator implements lorviDex.scene.SceneContainer {

  public final ObservableArrayList<ShowEntry> entries = new ObservableArrayList<>();
  private final ProcessContext<?> context;
  private final PresetSender sender;
  public final Property<Integer> primaryParam;
  public final Property<Integer> secondaryParam;

  public ShowModel(ProcessContext<?> context) {

    this.context = context;
    sender = new PresetSender(context);

    // All 300 slots exist from the start with indices 0 to 299; unnamed ones stay hidden.
    for (int i = 0; i < 300; i++) {
      entries.add(new ShowEntry(i));
    }

    primaryParam = context.properties.integerProperty("530/0/1", 0);
    // Each property is registered with the context registry after creation; getCount exposes the
    // first and getCurrent the second.
    context.getRegistry().register(primaryParam);

    secondaryParam = context.properties.integerProperty("531/0/0", 0);
    context.getRegistry().register(secondaryParam);
  }

  @Override
  public final Property<Integer> getCurrent() {
    return secondaryParam;
  }

  @Override
  public final Property<Integer> getCount() {
    return primaryParam;
  }

  @Override
  public final ObservableArrayList<? extends SceneItem> getScenes() {
    return entries;
  }

  @Override
  public final int size() {
    return entries.size();
  }

  @Override
  public final SceneItem getItem(int which) {
    return entries.get(which);
  }

  @Override
  public final void select(int index) {
    // Index and subIndex are fixed at zero and the scene index travels in the value field; remove
    // below does the same with code 526.
    sender.sendMessage(525, (byte) 0, (byte) 0, index);
  }

  @Override
  public final void remove(int index) {
    sender.sendMessage(526, (byte) 0, (byte) 0, index);
  }

  @Override
  public final void setName(int where, String value) {
    Channel<?> channel = context.getChannel();
    // Offline, the rename is dropped and the local label is left as it was.
    if (channel.isOffline()) {
      return;
    }
    SqMessageSender connection = (SqMessageSender) channel.getProcessor();
    DataMessage message = new DataMessage();
    SceneNameData nameData = new SceneNameData();
    nameData.name = value;
    nameData.index = where;
    message.payload = nameData;
    connection.sendMessage(message);
  }

  @Override
  public final int indexOf(int which) {
    // Delegates to the inherited nextVisible over the entry list; isValid below uses
    // previousVisible in the same way.
    return nextVisible(entries, which);
  }

  @Override
  public final int isValid(int which) {
    return previousVisible(entries, which);
  }

  @Override
  public final <T extends SceneContainer> T getScene(int which) {
    return (T) this;
  }

  public static final class ShowEntry implements SceneItem {
    public final int index;
    /**
     * The label stays null until a name is set, and isVisible reflects that.
     */
    public final Property<String> label = BaseProperty.ofString((String) null);

    public ShowEntry(int index) {
      this.index = index;
    }

    @Override
    public final int getIndex() {
      return index;
    }

    @Override
    public final Property<String> getTitle() {
      return label;
    }

    @Override
    public final String getSubtitle() {
      // Gives the one-based number, then the label. Index 4 named Intro gives 5 Intro, and an
      // unnamed entry gives 5 null, because string concatenation prints null.
      return (index + 1) + " " + label.getValue();
    }

    @Override
    public final boolean isVisible() {
      return label.getValue() != null;
    }
  }
}
