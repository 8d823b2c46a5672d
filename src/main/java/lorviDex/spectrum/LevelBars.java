/*
 * Draws a row of thin vertical level lines from a LevelHistory. It also draws a vertical marker at
 * the history's marker index and a horizontal threshold line. layout splits the width into one
 * slot per history value, or 100 slots when no history is set, and draw centres each line in its
 * slot. layout must therefore run after levels is assigned, or the slots will not match the data.
 */
package lorviDex.spectrum;

import lorviDex.meter.LevelHistory;
import lorviDex.ui.Dimens;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class LevelBars extends Widget {
  public LevelHistory levels;
  private float barWidth;
  private float barOffset;
  private final float gridColor;
  private final float barColor;
    public LevelBars(Navigator n) {
        super(n);
        this.gridColor = theme.accentColors.second;
        this.barColor = theme.meter.low;
    }
    @Override
    public final void release() {}
    @Override
    public final boolean touchDown(float x, float y, int pointer) {
        return false;
    }
    @Override
    public final void touchUp(float x, float y, int pointer) {}
    @Override
    public final void touchDragged(float x, float y) {}
    @Override
    public final void layout() {
        // each bar is 1% of the width
        barWidth = width / 100f;
        if (levels != null) {
            barWidth = width / levels.values.length;
        }
        // Half a slot, so lines sit at slot centres; e.g. width 200 with 50 values gives slots 4
        // wide and lines at left+2, left+6, and so on.
        barOffset = barWidth * 0.5f;
    }

    @Override
    public final void draw(PoolBatch b, float _parentAlpha) {
        float x = left + barOffset + (barWidth * levels.markerIndex);
        b.setPackedColor(gridColor);
        b.draw(font, x, top, Dimens.unit, height);
        x = top + height - (levels.threshold * height);
        b.draw(font, left, x, width, Dimens.unit);
        x = left + barOffset;
        float y = top + height;
        int balance = levels.values.length;
        b.setPackedColor(barColor);
        for (int i = 0; i < balance; i++) {
            float value = levels.values[i];
            // Values are scaled so that 150 fills the full height; e.g. 75 draws half height, and
            // anything above 150 or below 0 is clamped to full or zero height.
            float range = value / 150f;
            float range2 = Math.max(0f, Math.min(1f, range));
            // A negative height draws upward from the bottom edge y.
            b.draw(font, x, y, Dimens.unit, -range2*height);
            x += barWidth;
        }
    }
}
