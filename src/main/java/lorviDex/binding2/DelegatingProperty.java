/*
 * Forwards its Property methods to a wrapped inner property, so a subclass can change some
 * behaviour and keep the rest. Only setValue and getConverter are left open for overriding.
 * DescribedProperty uses this to report its own range, while values, listeners and storage stay
 * with the inner property.
 */
package lorviDex.binding2;

import lorviDex.table.Bindable;
import lorviDex.options.Option;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public class DelegatingProperty<T> implements Property<T> {
  /**
   * Listeners are registered on the inner property itself, so notifications come from it and not
   * from this wrapper.
   */
  protected final Property<T> inner;

  public DelegatingProperty(Property<T> inner) {
    this.inner = inner;
  }

  @Override
  public final String getKey() {
    return inner.getKey();
  }

  @Override
  public void setValue(T value, Object origin) {
    inner.setValue(value, origin);
  }

  @Override
  public final void setValueNoEcho(T value, Object origin) {
    inner.setValueNoEcho(value, origin);
  }

  @Override
  public final void setValueFrom(T value, Object origin, Property<T> source) {
    // The source argument is forwarded intact, unlike ConvertingProperty, which drops it.
    inner.setValueFrom(value, origin, source);
  }

  @Override
  public final T getValue() {
    return inner.getValue();
  }

  @Override
  public ParameterRange getConverter() {
    return inner.getConverter();
  }

  @Override
  public final Option[] getValidators() {
    return inner.getValidators();
  }

  @Override
  public final void addListener(ChangeListener<T> l) {
    inner.addListener(l);
  }

  @Override
  public final void removeListener(ChangeListener<T> l) {
    inner.removeListener(l);
  }

  @Override
  public final void clearListeners() {
    inner.clearListeners();
  }

  @Override
  public final void notifyListeners(Object origin) {
    inner.notifyListeners(origin);
  }

  @Override
  public final byte[] toBytes() {
    return inner.toBytes();
  }

  @Override
  public final void bindTo(Bindable target) {
    inner.bindTo(target);
  }

  /**
   * Wraps a property with a fixed range object, which getConverter returns in place of the inner
   * property's own.
   */
  public static final class DescribedProperty<T> extends DelegatingProperty<T> {
    private final ParameterRange descriptor;

    public DescribedProperty(Property<T> inner, ParameterRange descriptor) {
      super(inner);
      this.descriptor = descriptor;
    }

    @Override
    public final ParameterRange getConverter() {
      return descriptor;
    }
  }
}
