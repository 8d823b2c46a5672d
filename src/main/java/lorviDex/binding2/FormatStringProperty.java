/*
 * Builds a string with String.format from the current values of several source properties, and
 * republishes it when any source changes. configure sets the pattern and the sources and computes
 * the first string. It has to run before any listener is added, since subscribing walks the source
 * array. Sources are subscribed when the first listener arrives and dropped when the last one
 * leaves or listeners are cleared.
 */
package lorviDex.binding2;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.FallbackAware;
import lorviDex.property.Property;

public final class FormatStringProperty extends BaseProperty
    implements ChangeListener, FallbackAware {
  private Property[] sources;
  private String format;

  public FormatStringProperty() {
    super("");
  }

  public final FormatStringProperty configure(String format, Property... sources) {
    this.format = format;
    this.sources = sources;
    dataChanged(null, null);

    return this;
  }

  @Override
  public final void addListener(ChangeListener l) {
    // The check runs before the listener is added, so only the first listener subscribes to the
    // sources.
    if (listeners.size() == 0) {
      for (var source : sources) source.addListener(this);
    }

    super.addListener(l);
  }

  @Override
  public final void dataChanged(Object dataObject, Object originObject) {
    var sources = this.sources;
    int count = sources.length;
    var values = new Object[count];

    for (int i = 0; i < count; ++i) values[i] = sources[i].getValue();
    // The incoming value is not used; every source is read again. With format "%s:%s" and sources
    // holding 3 and 7, this stores "3:7".
    setValue(String.format(format, values), originObject);
  }

  @Override
  public final void clearListeners() {
    super.clearListeners();
    unsubscribeSources();
  }

  @Override
  public final void removeListener(ChangeListener l) {
    super.removeListener(l);
    if (listeners.size() == 0) unsubscribeSources();
  }

  private void unsubscribeSources() {
    for (var source : sources) source.removeListener(this);
  }

  @Override
  public final Object getWithFallback() {
    return (String) getValue();
  }

  @Override
  public final Property<String> createLink() {
    return this;
  }
}
