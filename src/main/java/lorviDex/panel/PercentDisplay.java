/*
 * Shows a percentage as a filled slider with a text readout, or, while enabled, an animated busy
 * sweep instead. setEnabledState switches between the two and hides the text during the sweep.
 * Each draw call then moves a phase by 0.01 and drags a highlight span 0.2 wide back and forth
 * across the slider.
 */
package lorviDex.panel;

import lorviDex.widget.WidgetContainer;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxBuilder;
import lorviDex.node.Child;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

public final class PercentDisplay extends WidgetContainer {
  private final SliderWidget label = new SliderWidget(stage, new SliderWidget.SliderLayoutEnd());
  private final TextLabel knob = new TextLabel(stage, "", 1, 0);
  private boolean descending;
  private float phase;
  private boolean enabled;

  public PercentDisplay(Navigator navigator) {
    super(navigator);
    addChild(label);
    addChild(knob);
    viewport.x = label.measure().x;
    viewport.y = label.measure().y;
  }

  public final void setEnabledState(boolean enabled) {
    this.enabled = enabled;
    knob.setEnabled(!enabled);
    if (!enabled) {
      // Leaving the sweep clears the highlighted span.
      label.dragTo(0, 0);
    }
  }

  @Override
  public final void draw(PoolBatch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
    if (enabled) {
      // sweep the highlighted span back and forth
      if (descending) {
        if ((phase -= 0.01f) < 0) descending = false;
      } else {
        if ((phase += 0.01f) >= 1.2f) descending = true;
      }
      // The span runs from phase minus 0.2 to phase, clamped to 0 to 1; at phase 0.1 it covers 0
      // to 0.1, and as phase climbs to 1.2 the span slides fully past the right end before turning
      // back.
      label.dragTo(ParameterRange.clamp01(phase - 0.2f), ParameterRange.clamp01(phase));
    }
  }

  @Override
  public final Child buildLayout() {
    BoxBuilder builder = new BoxBuilder(0);
    builder.content = label;
    // The readout is laid out only while it is enabled, so a change from setEnabledState shows up
    // on the next layout build.
    if (knob.enabled) builder.setRight(knob);
    return builder.build();
  }

  public final void setPercent(float value) {
    // Rounds to a whole percent, so 0.456 shows as 46%.
    knob.setText(Math.round(100f * value) + "%");
    label.setValue(value);
  }
}
