/*
 * Adapts a source property to another value type through toValue and toSource, which subclasses
 * override. Reads convert the source value, and writes convert back and go to the source. Key,
 * range, validators, bytes and binding come straight from the source. The adapter subscribes to
 * the source only while it has listeners of its own. On each source change it converts the current
 * source value and notifies them.
 */
package lorviDex.binding2;

import lorviDex.table.Bindable;
import lorviDex.options.Option;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import java.util.ArrayList;
import java.util.List;

public abstract class ConvertingProperty<S, D> implements Property<D>, ChangeListener<S> {
  protected final List<ChangeListener<D>> listeners = new ArrayList<>();
  protected Property<S> source;

  public ConvertingProperty(Property<S> source) {
    this.source = source;
  }

  @Override
  public String getKey() {
    return source.getKey();
  }

  @Override
  public ParameterRange getConverter() {
    return source.getConverter();
  }

  @Override
  public final Option[] getValidators() {
    return source.getValidators();
  }

  @Override
  public void setValueNoEcho(D value, Object origin) {
    source.setValueNoEcho(toSource(value), origin);
  }

  @Override
  public void setValue(D value, Object origin) {
    source.setValue(toSource(value), origin);
  }

  @Override
  public void setValueFrom(D value, Object origin, Property<D> source) {
    // The third argument is dropped, and the write takes the same path as setValue.
    setValue(value, origin);
  }

  @Override
  public D getValue() {
    return toValue(source.getValue());
  }

  @Override
  public void addListener(ChangeListener<D> l) {
    if (l == null) throw new RuntimeException("Null listener not allowed");

    synchronized (listeners) {
      // Attaching before the add means only the first listener subscribes to the source; later
      // ones just join the list.
      if (listeners.size() == 0) attach();
      listeners.add(l);
    }
  }

  @Override
  public void removeListener(ChangeListener<D> l) {
    synchronized (listeners) {
      listeners.remove(l);

      if (listeners.size() == 0) detach();
    }
  }

  @Override
  public void clearListeners() {
    synchronized (listeners) {
      listeners.clear();
    }

    // Detaches even if nothing was attached, so the source may get a removeListener without a
    // matching add.
    detach();
  }

  @Override
  public final void notifyListeners(Object origin) {
    // The value is read and converted once before the loop, so every listener receives the same
    // value.
    var value = getValue();

    synchronized (listeners) {
      for (int i = 0; i < listeners.size(); ++i) {
        listeners.get(i).dataChanged(value, origin);
      }
    }
  }

  @Override
  public final byte[] toBytes() {
    return source.toBytes();
  }

  @Override
  public final void bindTo(Bindable bindable) {
    source.bindTo(bindable);
  }

  protected void attach() {
    source.addListener(this);
  }

  protected void detach() {
    source.removeListener(this);
  }

  /**
   * Both defaults return null; subclasses that read or write through the source override them.
   */
  protected D toValue(S aData) {
    return null;
  }

  protected S toSource(D aData) {
    return null;
  }

  @Override
  public void dataChanged(S dataObject, Object originObject) {
    notifyListeners(originObject);
  }
}
