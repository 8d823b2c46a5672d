/*
 * Draws a knob-style control as a slider plus a marker at the parameter's default value.
 * setStacked picks a vertical bar placer or a horizontal slot placer, installs it as the slider's
 * layout strategy and sets the preferred size. layout sizes the slider and, once a value is bound,
 * places the marker again and reapplies the value. applyAngle passes the knob value to the slider.
 * draw paints the slider, the labels and, once inited is set, the marker.
 */
package lorviDex.panel;

import lorviDex.annotation.CalledBySerializer;
import lorviDex.knob2.KnobBase;
import lorviDex.range.ParameterRange;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.style.Style;
import lorviDex.ui.Dimens;
import lorviDex.widgets.Hitbox;

public class BasePanel extends KnobBase {
  /**
   * Controls whether the default-value marker is drawn; reset sets it.
   */
  public boolean inited = false;
  public boolean visible = true;

  protected SliderWidget layout = new SliderWidget(stage, null);
  /**
   * Rectangle of the default-value marker, filled in by the placer.
   */
  protected Hitbox bounds = new Hitbox();
  protected Placer placer;
  protected Style<Float> sliderStyle;

  public BasePanel(Navigator navigator) {
    super(navigator);
    setStacked(false);
    setColorScheme(theme.activeScheme);
  }

  public void setColorScheme(Style<Float> style) {
    layout.setRange(style.colors);
    sliderStyle = style;
  }

  @CalledBySerializer
  public void setStacked(boolean enable) {
    if (enable) {
      placer = new BarPlacer();
      layout.layoutStrategy = placer;
      viewport.x = Dimens.columnWidth;
      viewport.y = -1f;
    } else {
      placer = new SlotPlacer();
      layout.layoutStrategy = placer;
      viewport.x = -1f;
      viewport.y = Dimens.cellHeight * 0.72f;
    }
  }

  public final void reset() {
    inited = true;
    layout.resetToCenter();
  }

  @Override
  public final void setRange(ParameterRange range) {
    super.setRange(range);
    // Only panels marked not visible get their touch sensitivity scaled to 90% of the range's
    // value.
    if (!visible) touchHandler.sensitivity = range.getSensitivity() * 0.9f;
  }

  @Override
  public final void applyAngle(float angle) {
    layout.setValue(angle);
  }

  @Override
  public void layout() {
    layout.setBounds(left, top, width, height);
    if (valueSource != null) {
      refreshPlacement();
      setValue(value);
    }
  }

  @Override
  public void draw(PoolBatch batch, float parentAlpha) {
    if (!enabled) return;
    layout.draw(batch, parentAlpha);
    topLabel.draw(batch, parentAlpha);
    bottomLabel.draw(batch, parentAlpha);
    if (inited) {
      batch.setPackedColor(sliderStyle.markerColor.floatValue());
      batch.draw(font, bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }

  @Override
  public final float getKnobSize() {
    return 0.8f;
  }

  protected final void refreshPlacement() {
    if (range != null && width != 0) {
      // The marker shows the range's default, not the current value; with zero width the track
      // size is unknown, so placement waits for layout.
      float value = range.getDefault();
      placer.place(bounds, value, this);
    }
  }

  static final class SlotPlacer extends SliderWidget.SliderLayoutEnd implements Placer {
    @Override
    public final void place(Hitbox hitbox, float value, BasePanel panel) {
      hitbox.y = panel.layout.trackBounds.y;
      hitbox.height = panel.layout.trackBounds.height;
      // A stroke-wide vertical line at the anchor plus value times the track width; a value of 0.5
      // on a 200 wide track puts it 100 past the anchor.
      hitbox.x = anchor + value * panel.layout.trackWidth;
      hitbox.width = Dimens.stroke;
    }
  }

  static final class BarPlacer extends SliderWidget.SliderLayoutStart implements Placer {
    @Override
    public final void place(Hitbox hitbox, float value, BasePanel panel) {
      hitbox.x = panel.left;
      hitbox.width = panel.width;
      // vertical track: higher values sit nearer the top
      hitbox.y = anchor + (1f - value) * panel.layout.trackHeight - Dimens.stroke;
      // Two strokes tall with its top one stroke above the position, so it is centred there; a
      // value of 0.25 on a 100 high track puts the position 75 below the anchor.
      hitbox.height = Dimens.stroke * 2;
    }
  }

  interface Placer extends SliderWidget.SliderLayout {
    void place(Hitbox hitbox, float value, BasePanel panel);
  }
}
