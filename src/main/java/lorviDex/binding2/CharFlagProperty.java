/*
 * Keeps a boolean in step with the '+' or '-' at a fixed index of a string property, in both
 * directions. A write replaces that character and pushes the new string back to the source, and a
 * source change re-reads the character. Both paths pass this property as origin, so neither side
 * echoes the other. The source is followed only while this property has listeners of its own.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

// Maps one '+'/'-' character of a string property to a boolean.
public final class CharFlagProperty extends BaseProperty implements ChangeListener {
  private final Property<String> source;
  private final int index;

  @Override
  public final void setValue(Object dataObject, Object originObject) {
    writeFlag((Boolean) dataObject, originObject);
  }

  @Override
  public final void dataChanged(Object dataObject, Object originObject) {
    readFlag((String) dataObject, originObject);
  }

  public CharFlagProperty(Property<String> source, int index) {
    super(false);

    this.source = source;
    this.index = index;
    // Reads the initial flag once, without subscribing; later source changes arrive only after the
    // first listener is added.
    readFlag(source.getValue(), null);
  }

  private void writeFlag(Boolean dataObject, Object originObject) {
    super.setValue(dataObject, originObject);
    // Updates that come from the source stop here, so reading a flag never writes the string back.
    if (originObject == this) return;

    // The source string must be non-null and longer than index, or building or editing it throws.
    var sb = new StringBuilder(source.getValue());
    if (dataObject) sb.setCharAt(index, '+');
    else sb.setCharAt(index, '-');

    source.setValue(sb.toString(), this);
  }

  private void readFlag(String dataObject, Object originObject) {
    if (originObject == this) return;
    // A null or too short string reads as false; for example, index 3 of "+-+" gives false.
    if (dataObject == null || index >= dataObject.length()) {
      writeFlag(false, this);
      return;
    }
    writeFlag(dataObject.charAt(index) == '+', this);
  }

  @Override
  public final void addListener(ChangeListener l) {
    super.addListener(l);
    // Only the first listener subscribes this property to the source, so the source sees one
    // subscription however many listeners join.
    if (listeners.size() != 1) return;
    source.addListener(this);
  }

  @Override
  public final void removeListener(ChangeListener l) {
    super.removeListener(l);
    if (listeners.size() != 0) return;
    source.removeListener(this);
  }

  @Override
  public final void clearListeners() {
    super.clearListeners();
    source.removeListener(this);
  }
}
