/*
 * Live filtered view over an observable preset list that keeps only presets whose getType equals
 * the constant fixed at construction.
 */
package lorviDex.preset;

import lorviDex.observable.FilteredList;
import lorviDex.observable.ObservableArrayList;

public final class PresetFilter extends FilteredList<Preset> {
  public PresetFilter(ObservableArrayList<Preset> data, final int constant) {
    super(data, t -> matchesType(constant, t));
  }

  private static boolean matchesType(int constant, Preset t) {
    return t.getType() == constant;
  }
}
