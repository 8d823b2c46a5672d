/*
 * Minimal contract for a preset store with numbered positions to assign presets to.
 */
package lorviDex.preset;

public interface PresetCollection {
  void setPreset(int which, Preset preset);

  int getSize();

  Iterable<? extends Preset> listPresets();
}
