/*
 * Float value that also remembers the highest value set so far, starting at -100, until setPeak
 * replaces it.
 */
package lorviDex.property2;

public class PeakFloatValue extends FloatValue {
  protected float peak = -100;

  @Override
  public final void clearListener() {
    listener = null;
  }

  public float getPeak() {
    return peak;
  }

  public final void setPeak(float peak) {
    this.peak = peak;
  }

  @Override
  public final void setValue(float value) {
    if (value > peak) peak = value;

    super.setValue(value);
  }
}
