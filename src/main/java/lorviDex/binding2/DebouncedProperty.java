/*
 * Passes values through unchanged but counts its own writes. Null-origin echoes from the source
 * that follow those writes can then be held back instead of reaching listeners.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

public final class DebouncedProperty<T> extends ConvertingProperty<T, T> {
  private long lastTime;
  private int pending = 0;

  public DebouncedProperty(Property<T> effectReceiver) {
    super(effectReceiver);
  }

  @Override
  public final void dataChanged(T dataValue, Object originObject) {
    // Changes with a null origin are swallowed while own writes are pending, for up to two seconds.
    if (originObject == null) {
      // Each null-origin change uses up one pending write. For example, after two quick writes the
      // first echo leaves one pending and is dropped, while the second brings the count to zero
      // and is passed on.
      if (pending > 0) --pending;
      var time = System.currentTimeMillis();
      // Once two seconds have passed since the last write, the count is reset and the change goes
      // through.
      if (pending != 0)
        if (time - lastTime < 2000) return;
        else pending = 0;
    }

    notifyListeners(originObject);
  }

  @Override
  public final void setValue(T dataValue, Object originObject) {
    // Counted before the write, so an echo that arrives during source.setValue already finds a
    // write pending.
    ++pending;
    lastTime = System.currentTimeMillis();
    source.setValue(dataValue, originObject);
  }

  @Override
  public final T getValue() {
    return source.getValue();
  }

  @Override
  protected final T toValue(T sourceValue) {
    return sourceValue;
  }

  @Override
  protected final T toSource(T value) {
    return value;
  }
}
