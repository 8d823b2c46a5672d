/*
 * Base for properties whose value is a ChangeEvent produced by compute(). Subclasses subscribe to
 * their inputs in startListening when the first listener arrives and unsubscribe in stopListening.
 * While they are subscribed, dataChanged recomputes and stores the result, and reads return that
 * stored value.
 */
package lorviDex.binding2;

import lorviDex.process.ChangeEvent;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;

public abstract class ComputedProperty extends BaseProperty implements ChangeListener {
  protected abstract void startListening();

  protected abstract void stopListening();

  protected abstract ChangeEvent compute();

  @Override
  public final Object getValue() {
    return resolve();
  }

  public ComputedProperty() {
    super(null);
  }

  // Without listeners the cached value is not kept up to date, so it is recomputed.
  public final ChangeEvent resolve() {
    // A null stored value also forces a compute, so the first read fills the cache even when
    // listeners are attached.
    if (value == null || listenerCount() == 0) {
      value = compute();

      return (ChangeEvent) value;
    }

    return (ChangeEvent) super.getValue();
  }

  @Override
  public void dataChanged(Object dataObject, Object originObject) {
    setValue(compute(), this);
  }

  @Override
  public final void addListener(ChangeListener l) {
    super.addListener(l);

    // Only the transition to one listener starts listening; later listeners reuse the existing
    // subscription.
    if (listenerCount() == 1) startListening();
  }

  @Override
  public final void removeListener(ChangeListener l) {
    super.removeListener(l);

    if (listeners.size() == 0) stopListening();
  }

  @Override
  public final void clearListeners() {
    super.clearListeners();

    stopListening();
  }

  public @interface Marker {}
}
