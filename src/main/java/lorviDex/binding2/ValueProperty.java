/*
 * Holds a local copy of a source property's value. Source changes overwrite the copy and notify
 * listeners, while writes only replace the copy and notify, and never reach the source.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class ValueProperty<T> extends ConvertingProperty<T, T> {
  private T value;

  public ValueProperty(Property<T> sourceProperty) {
    super(sourceProperty);
    // Copied at construction, so the value is set before any listener attaches the source.
    this.value = sourceProperty.getValue();
  }

  @Override
  public final T getValue() {
    return value;
  }

  @Override
  public final void setValue(T value, Object origin) {
    this.value = value;
    notifyListeners(origin);
  }

  @Override
  public final void dataChanged(T value, Object origin) {
    this.value = value;
    super.dataChanged(value, origin);
  }

  @Override
  protected final T toValue(T value) {
    return value;
  }

  @Override
  protected final T toSource(T value) {
    return value;
  }
}
