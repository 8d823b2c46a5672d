package lorviDex.property2;

import lorviDex.property.ChangeListener;
import lorviDex.range.Context2;

/**
 * Holds a float and at most one listener, which is told after each setValue.
 */
public class FloatValue {
  protected ChangeListener<Float> listener;

  public Context2 owner;
  public float value = -90;

  public void clearListener() {
    this.listener = null;
  }

  /**
   * Takes a level as a console's meter blob carries it: the high byte of the value, in whole dB.
   */
  public final void update(byte level) {
    setValue(level);
  }

  public void setValue(float value) {
    this.value = value;

    // The field is read once, so the null check and the call use the same listener.
    var listener = this.listener;

    if (listener != null) listener.dataChanged(value, null);
  }
}
