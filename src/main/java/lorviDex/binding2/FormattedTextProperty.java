/*
 * Keeps a display string for a float source, made by snapping the value to the source's range and
 * formatting it. The text is rebuilt on every source change before listeners are told.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

// Read-only text view of a float property, formatted by its range.
public final class FormattedTextProperty extends ConvertingProperty {
  private String displayText;

  @Override
  public final void dataChanged(Object dataObject, Object originObject) {
    refreshText(((Float) dataObject), originObject);
  }

  public FormattedTextProperty(Property sourceProperty) {
    super(sourceProperty);
    // Builds the first text at construction, so getValue returns a string before any listener
    // attaches; the source must already have a range here.
    refreshText((Float) sourceProperty.getValue(), this);
  }

  private void refreshText(Float dataObject, Object originObject) {
    var converter = source.getConverter();
    this.displayText = converter.format(converter.snap(dataObject));
    // Notification goes through getValue, so listeners receive the new text, not the float.
    super.dataChanged(dataObject, originObject);
  }

  @Override
  public final Object getValue() {
    return displayText;
  }

  @Override
  protected final Object toValue(Object sourceValue) {
    return null;
  }

  @Override
  protected final Object toSource(Object value) {
    return null;
  }

  /**
   * Both setters ignore their input, so nothing ever flows back to the source.
   */
  @Override
  public final void setValue(Object dataValue, Object originObject) {}

  @Override
  public final void setValueNoEcho(Object dataValue, Object originObject) {}
}
