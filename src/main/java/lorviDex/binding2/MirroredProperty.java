/*
 * Splits one property in two. Key, value, range, validators, bytes, binding and notification all
 * come from the primary, and only the three setters reach the mirror. Listeners are registered on
 * the primary, so a write made here reaches them only by way of whatever the primary then reports.
 */
package lorviDex.binding2;

import lorviDex.table.Bindable;
import lorviDex.options.Option;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

// Reads and listens on the primary property, writes go to the mirror.
public final class MirroredProperty<T> implements Property<T> {
  private final Property<T> primary, mirror;

  public MirroredProperty(Property<T> primary, Property<T> mirror) {
    this.primary = primary;
    this.mirror = mirror;
  }

  @Override
  public final String getKey() {
    return primary.getKey();
  }

  @Override
  public final T getValue() {
    return primary.getValue();
  }

  @Override
  public final ParameterRange getConverter() {
    return primary.getConverter();
  }

  @Override
  public final Option[] getValidators() {
    return primary.getValidators();
  }

  @Override
  public final void setValue(T value, Object origin) {
    // A getValue right after this write returns the primary's value, which need not be the one
    // just written.
    mirror.setValue(value, origin);
  }

  @Override
  public final void setValueNoEcho(T value, Object origin) {
    mirror.setValueNoEcho(value, origin);
  }

  @Override
  public final void setValueFrom(T value, Object origin, Property<T> source) {
    // The source argument is passed on to the mirror as it is.
    mirror.setValueFrom(value, origin, source);
  }

  @Override
  public final void addListener(ChangeListener<T> l) {
    primary.addListener(l);
  }

  @Override
  public final void removeListener(ChangeListener<T> l) {
    primary.removeListener(l);
  }

  @Override
  public final void clearListeners() {
    primary.clearListeners();
  }

  @Override
  public final void notifyListeners(Object origin) {
    primary.notifyListeners(origin);
  }

  @Override
  public final byte[] toBytes() {
    return primary.toBytes();
  }

  @Override
  public final void bindTo(Bindable target) {
    primary.bindTo(target);
  }
}
