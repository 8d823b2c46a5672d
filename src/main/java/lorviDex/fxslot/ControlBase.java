/*
 * Shows a bound float property as button text and sends taps to a tap-delay tracker. bindValue
 * hands the property to the blinker, the parameter listener and this listener, then shows the
 * current value at once. Each later change arrives through dataChanged and is formatted with the
 * listener's unit range. The blinker drives the highlight through setBlink, and release drops the
 * blinker binding and the change listener.
 */
package lorviDex.fxslot;

import lorviDex.blink.BlinkSink;
import lorviDex.blink.DelayParamListener;
import lorviDex.blink.TapDelayBlinker;
import lorviDex.control2.Button;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;

public class ControlBase extends Button implements BlinkSink, ChangeListener {
  private final TapDelayBlinker valueRange = new TapDelayBlinker();
  DelayParamListener ranges = new DelayParamListener();
  private Property<Float> valueSource;

  @Override
  public void dataChanged(Object data, Object sender) {
    setLabelValue((Float) data);
  }

  public ControlBase(Navigator navigator) {
    super(navigator, "", 0);
    // The blinker reports back through setBlink, which toggles the highlight.
    valueRange.sink = this;
  }

  public final void bindValue(Property<Float> p) {
    valueSource = p;
    valueRange.bind(p);
    ranges.bindParam(p);
    p.addListener(this);
    // Shows the current value now, since the listener only fires on later changes.
    setLabelValue(p.getValue());
  }

  @Override
  public void release() {
    valueRange.unbind();
    if (valueSource != null) {
      valueSource.removeListener(this);
      valueSource = null;
    }
  }

  @Override
  public final void setBlink(boolean active) {
    setHighlighted(active);
  }

  public void setLabelValue(Float value) {
    ParameterRange range = ranges.unit;
    // Normalizes the raw value in the unit range before formatting; a null value throws on
    // unboxing.
    float value2 = range.toNormalized(value.floatValue());
    setText(range.format(value2));
  }

  @Override
  public boolean touchDown(float x, float y, int button) {
    ranges.tracker.tap();
    return true;
  }
}
