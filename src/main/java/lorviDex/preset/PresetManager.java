/*
 * Adds sending names, selections and assignments, plus the observable preset list, to
 * PresetCollection.
 */
package lorviDex.preset;

import lorviDex.observable.ObservableArrayList;

public interface PresetManager extends PresetCollection {
  void sendPresetName(int group, int position, String name);

  void sendSelect(Preset preset);

  void sendAssign(Preset preset, int where);

  ObservableArrayList<Preset> getPresets();
}
