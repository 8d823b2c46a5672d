/*
 * Presents a pair of integer index properties as one boolean, true when both hold a preset target
 * pair. Writing true moves both to their targets, and writing false restores the values last
 * saved. The saved values are refreshed whenever a source changes to something other than its
 * target. Sources are followed only while this property has listeners, and attaching saves their
 * current values unconditionally.
 */
package lorviDex.binding2;

import lorviDex.settings2.IndexSources;
import lorviDex.property.Property;

public final class PairedIntProperty extends ConvertingProperty {
  private final Property<Integer> primary, secondary;
  private int primary_save, secondary_save, primary_value, secondary_value;

  @Override
  public final void setValue(Object dataValue, Object originObject) {
    if ((Boolean) dataValue) {
      // Writes carry this as origin, so any echo with that origin is ignored by applyInteger and
      // the saved values survive.
      primary.setValue(primary_value, this);
      secondary.setValue(secondary_value, this);
      notifyListeners(originObject);
    } else {
      primary.setValue(primary_save, this);
      secondary.setValue(secondary_save, this);
      notifyListeners(originObject);
    }
  }

  @Override
  public final void dataChanged(Object dataValue, Object originObject) {
    applyInteger((Integer) dataValue, originObject);
  }

  public PairedIntProperty(int secondaryValue, IndexSources sources) {
    // The base class gets no source; this class reads and writes its two index properties itself.
    super(null);

    this.secondary_value = secondaryValue;
    // The primary target is a fixed constant; only the secondary target comes from the
    // constructor.
    this.primary_value = 13;
    this.primary = sources.getSecondIndex();
    this.secondary = sources.getFirstIndex();
  }

  @Override
  public final void attach() {
    primary.addListener(this);
    secondary.addListener(this);
    captureSources(true);
    // Runs the same capture-and-notify path as a source change, with a null origin.
    applyInteger(null, null);
  }

  @Override
  public final void detach() {
    primary.removeListener(this);
    secondary.removeListener(this);
  }

  private void applyInteger(Integer dataValue, Object originObject) {
    if (originObject == this) return;

    captureSources(false);
    super.dataChanged(dataValue, originObject);
  }

  // Remembers the current source values so they can be restored when switched off.
  private void captureSources(boolean force) {
    // For example, with secondary target 4, a change of secondary to 7 saves 7, but a change to 4
    // keeps the earlier saved value, so switching off returns to 7.
    if (force || primary.getValue() != primary_value) primary_save = primary.getValue();
    if (force || secondary.getValue() != secondary_value)
      secondary_save = secondary.getValue();
  }

  @Override
  public final Object getValue() {
    return primary.getValue() == primary_value && secondary.getValue() == secondary_value;
  }
}
