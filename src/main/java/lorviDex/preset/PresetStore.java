/*
 * Keeps an observable list of presets and turns preset operations into mixer messages. Names go
 * out as a DataMessage carrying PresetNameData. Loads, selections and assignments go through the
 * inherited sendMessage as numeric codes, with the preset id as the value. setPreset funnels into
 * sendPreset, which subclasses such as EffectPresets override to change the codes or act offline.
 * PresetData is the plain immutable Preset value, and its getDisplayName maps type and subtype
 * codes to labels.
 */
package lorviDex.preset;

import lorviDex.annotation.Registered;
import lorviDex.connection.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.message.DataMessage;
import lorviDex.message.PresetNameData;
import lorviDex.observable.ObservableArrayList;
import lorviDex.sqmixer.SqMessageSender;

@Registered(key = "presets")
public class PresetStore extends PresetSender implements PresetManager {
  /**
   * The field is public and final, so subclasses fill it directly; getPresets returns this same
   * list, not a copy.
   */
  public final ObservableArrayList<Preset> presetList = new ObservableArrayList<>();

  public PresetStore(ProcessContext<?> context) {
    super(context);
  }

  @Override
  public final ObservableArrayList<Preset> getPresets() {
    return presetList;
  }

  @Override
  public final void sendPresetName(int group, int position, String name) {
    Channel<?> channel = context.getChannel();
    // Like sendMessage, this returns without sending anything when the channel is offline.
    if (channel.isOffline()) {
      return;
    }
    SqMessageSender connection = (SqMessageSender) channel.getProcessor();
    DataMessage message = new DataMessage();
    PresetNameData nameData = new PresetNameData();
    // Group and position are narrowed to bytes, so values outside -128 to 127 wrap; for example,
    // 200 becomes -56.
    nameData.group = (byte) group;
    nameData.position = (byte) position;
    nameData.name = name;
    message.payload = nameData;
    connection.sendMessage(message);
  }

  @Override
  public void setPreset(int which, Preset preset) {
    // The position is cast to a byte here, and the call dispatches to any subclass override of
    // sendPreset.
    sendPreset(preset, (byte) which);
  }

  public void sendPreset(Preset preset, byte where) {
    // The enabled flag picks the message code: 1034 when enabled, 1033 otherwise. The type travels
    // in the subIndex slot and the id in the value.
    if (preset.isEnabled()) {
      sendMessage(1034, where, (byte) preset.getType(), preset.getId());
    } else {
      sendMessage(1033, where, (byte) preset.getType(), preset.getId());
    }
  }

  @Override
  public final void sendSelect(Preset preset) {
    // Selection uses a fixed index of 0, while sendAssign below passes the target position as the
    // index; both put 1 in the subIndex slot.
    sendMessage(1050, (byte) 0, (byte) 1, preset.getId());
  }

  @Override
  public final void sendAssign(Preset preset, int where) {
    sendMessage(1048, (byte) where, (byte) 1, preset.getId());
  }

  @Override
  public int getSize() {
    return 8;
  }

  @Override
  public Iterable<? extends Preset> listPresets() {
    return null;
  }

  /**
   * Immutable preset value. Type and subtype are stored as bytes and widened back to int by the
   * getters, so codes above 127 come back negative.
   */
  public static final class PresetData implements Preset {
    public final int id;
    public final boolean enabled;
    public final byte type;
    public final byte subtype;
    public final String name;

    public PresetData(int id, boolean enabled, byte type, byte subtype, String name) {
      this.id = id;
      this.enabled = enabled;
      this.type = type;
      this.subtype = subtype;
      this.name = name;
    }

    @Override
    public final int getId() {
      return id;
    }

    @Override
    public final String getName() {
      return name;
    }

    @Override
    public final boolean isEnabled() {
      return enabled;
    }

    @Override
    public final int getType() {
      return type;
    }

    @Override
    public final int getSubtype() {
      return subtype;
    }

    @Override
    public final String getDisplayName() {
      // Only type 8 looks at the subtype. Unlisted types give N/A, and unlisted subtypes give
      // Unknown followed by the number. For example, type 8 with subtype 35 yields Stereo tap
      // delay, and type 8 with subtype 10 yields Unknown: 10.
      switch (type) {
        case 1:
          return "Channel";
        case 3:
          return "Preamp";
        case 4:
          return "Gate";
        case 5:
          return "EQ";
        case 6:
          return "GEQ";
        case 7:
          return "Comp";
        case 8:
          switch (subtype) {
            case 0:
              return "Empty";
            case 2:
              return "SMR Classic";
            case 3:
              return "SMR Hall";
            case 4:
              return "EMT Echo";
            case 5:
              return "SMR Room";
            case 7:
              return "Flanger";
            case 8:
              return "Chorus";
            case 9:
              return "ADT";
            case 12:
              return "Symphonic Chorus";
            case 13:
              return "Beware Infra (Plugin)";
            case 14:
              return "Gated verb";
            case 16:
              return "Phaser";
            case 21:
              return "DeEsser";
            case 28:
              return "DynEQ";
            case 34:
              return "BBD";
            case 29:
              return "Multiband Comp 3";
            case 30:
              return "Multiband Comp 4";
            case 35:
              return "Stereo tap delay";
            case 36:
              return "Echo";
            default:
              return "Unknown: " + subtype;
          }
        default:
          return "N/A";
      }
    }
  }
}
