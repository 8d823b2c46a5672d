/*
 * Preset store for effect slots that works in two modes. Offline, it seeds a fixed list of default
 * presets and applies a preset by editing the local room model. Online, it forwards the preset to
 * the mixer as a message. It reuses the presetList, context and sendMessage it inherits, and
 * listPresets returns that same list.
 */
package lorviDex.preset;

import lorviDex.annotation.Registered;
import lorviDex.process.ProcessContext;
import lorviDex.defaults.DefaultPreset;
import lorviDex.room.RoomManager;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

@Registered(key = "fxPresets")
public class EffectPresets extends PresetStore {
  private final RoomManager modelState;

  public EffectPresets(ProcessContext<?> context) {
    super(context);
    // The cast requires the context's effects object to be a RoomManager, because sendPreset
    // indexes its modules and slots by the target position.
    modelState = (RoomManager) context.effects;

    // Defaults are added only offline; online the list starts empty here.
    if (context.isOffline()) {
      presetList.add(new DefaultPreset(0, 3, "Hall"));
      presetList.add(new DefaultPreset(1, 4, "EMT"));
      presetList.add(new DefaultPreset(2, 2, "SMR classic"));
      presetList.add(new DefaultPreset(4, 35, "TwoTap Delay"));
      presetList.add(new DefaultPreset(5, 7, "Flanger"));
      presetList.add(new DefaultPreset(6, 13, "Low-end"));
      presetList.add(new DefaultPreset(7, 21, "DeEsser"));
      presetList.add(new DefaultPreset(8, 28, "DynEQ4"));
    }
  }

  @Override
  public final void sendPreset(Preset preset, byte where) {
    if (context.isOffline()) {
      // assign
      int type = preset.getType();
      modelState.modules[where].typeSetting.setValue(type, null);

      // reset params
      for (Property<Float> p : modelState.slots[where].getValue().getParameters()) {
        ParameterRange conv = p.getConverter();
        // The default is held in normalized form, so it goes through the converter to get the raw
        // value written to the property, with this as the source.
        p.setValue(conv.fromNormalized(conv.getDefault()), this);
      }
    } else {
      // Online, the enabled flag picks code 1037 or 1036 instead of the base class's 1034 or 1033;
      // sendMessage still drops the message if the channel is offline.
      if (preset.isEnabled()) {
        sendMessage(1037, where, (byte) preset.getType(), preset.getId());
      } else {
        sendMessage(1036, where, (byte) preset.getType(), preset.getId());
      }
    }
  }

  @Override
  public final void setPreset(int which, Preset preset) {
    sendPreset(preset, (byte) which);
  }

  @Override
  public final Iterable<? extends Preset> listPresets() {
    return presetList;
  }

  @Override
  public final int getSize() {
    return 0;
  }
}
