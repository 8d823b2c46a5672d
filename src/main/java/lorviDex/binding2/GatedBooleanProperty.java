/*
 * Derives a boolean from a primary flag and an optional gate flag. With primary off the value is
 * false, and with primary on and the gate off or absent it is true. With both on, the value is
 * false when there is no Scope handler. Otherwise the property registers itself with the handler,
 * and from then on its value changes only through onStateChanged. Writes go back to the primary,
 * but while gate and handler are active they flip the primary instead. Primary and gate are
 * followed from construction; following stops when the last listener leaves or listeners are
 * cleared, and resumes when a listener is added again.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.scope.Scope;
import lorviDex.scope.Toggleable;

public final class GatedBooleanProperty extends BaseProperty
    implements ChangeListener, Toggleable {
  private final Property<Boolean> primary, secondary;
  private boolean subscribed = false;
  /**
   * Starts true because the constructor subscribes to primary and gate straight away.
   */
  private boolean attached = true;
  private final Scope handler;

  @Override
  public final void setValue(Object newValue, Object origin) {
    applyValue((Boolean) newValue, origin);
  }

  @Override
  public final void dataChanged(Object newValue, Object origin) {
    refresh();
  }

  public GatedBooleanProperty(
      Property<Boolean> primary, Property<Boolean> gate, Scope handler) {
    super(false);

    this.primary = primary;
    this.secondary = gate;
    this.handler = handler;

    primary.addListener(this);
    if (gate != null) gate.addListener(this);
    refresh();
  }

  @Override
  public final void clearListeners() {
    super.clearListeners();
    detach();
  }

  @Override
  public final void addListener(ChangeListener l) {
    super.addListener(l);
    // A listener added after the last one left resumes following primary and gate.
    if (!attached) attach();
  }

  private void attach() {
    attached = true;
    primary.addListener(this);
    var gate = secondary;
    if (gate != null) gate.addListener(this);
    refresh();
  }

  @Override
  public final void removeListener(ChangeListener l) {
    super.removeListener(l);
    if (listeners.size() == 0) detach();
  }

  private void detach() {
    attached = false;
    unsubscribe();

    primary.removeListener(this);
    var gate = secondary;
    if (gate != null) gate.removeListener(this);
  }

  private void refresh() {
    if (!primary.getValue()) {
      unsubscribe();
      applyValue(false, this);
      return;
    }

    var gate = secondary;

    if (gate != null && gate.getValue()) {
      if (handler == null) {
        applyValue(false, this);
        return;
      }

      // Registering only when not yet subscribed keeps repeated refreshes from adding this to the
      // handler twice; the current value is left untouched.
      if (!subscribed) subscribe();
    } else {
      unsubscribe();
      applyValue(true, this);
    }
  }

  private void applyValue(Boolean newValue, Object origin) {
    super.setValue(newValue, origin);

    // Changes made by refresh carry this as origin and stop here, so they never write back to the
    // primary.
    if (origin == this) return;
    var gate = secondary;

    // While the gate is active with a handler, any write toggles the primary value.
    if (gate != null && gate.getValue() && handler != null) {
      // The written value is ignored: writing true while primary is true still turns primary off.
      primary.setValue(!primary.getValue(), origin);
    } else primary.setValue(newValue, origin);
  }

  @Override
  public final void onStateChanged(boolean enabled) {
    // Handler callbacks pass this as origin, so they set only the stored value and leave the
    // primary alone.
    applyValue(enabled, this);
  }

  private void subscribe() {
    var handler = this.handler;
    if (handler == null) return;
    this.handler.add(this);
    subscribed = true;
  }

  private void unsubscribe() {
    var handler = this.handler;
    if (handler == null) return;
    this.handler.remove(this);
    subscribed = false;
  }
}
