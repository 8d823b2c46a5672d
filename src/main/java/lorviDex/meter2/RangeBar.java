/*
 * Vertical bar that shows where a value sits between the first and last entries of a scale. A
 * strip from the top, whose height is that proportion of the bar, is drawn in the meter's high
 * colour, and the rest below it in the dim colour.
 */
package lorviDex.meter2;

import lorviDex.geom.Rect;
import lorviDex.property2.FloatValue;
import lorviDex.range.ScaleSet;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class RangeBar extends Widget {
	private final Rect
	fillBounds = new Rect(),
	trackBounds = new Rect();
	private final float minValue, range;
	protected FloatValue source;
	public RangeBar(final Navigator screen,
			final ScaleSet scale) {
		super(screen);
		final float[] values = scale.getValues();
		minValue = values[0];
		// The span is the last value minus the first; for example, -60 and 10 give 70.
		range = values[values.length - 1] - minValue;
	}
	/**
	 * A null source disables the bar but keeps the previous source reference.
	 */
	public final void setSource(final FloatValue values) {
		if (values != null) {
			setEnabled(true);
			this.source = values;
		} else {
			setEnabled(false);
		}
	}
	@Override
	public final void release() {source = null;}
	@Override
	public final void layout() {
		fillBounds.x = this.left;
		fillBounds.y = this.top;
		fillBounds.width = this.width;
		fillBounds.height = this.height;
		trackBounds.x = this.fillBounds.x;
		trackBounds.width = this.fillBounds.width;
		trackBounds.y = this.top;
		// A zero-height track means the whole bar draws dim until a source supplies a value.
		trackBounds.height = 0;
	}
	@Override
	public final void draw(final PoolBatch batch, final float delta) {
		if (!enabled) {
			return;
		}
		if (source != null) {
			float value = source.value;
			if (source.owner != null) {
				value = source.owner.toDb(value);
			}
			// Example: a value of -25 with min -60 and range 70 gives 0.5, so on a 100 pixel bar
			// the top 50 pixels are bright and the lower 50 are dim; values outside the scale
			// clamp to empty or full.
			value = Math.min(1, Math.max(0,
					(value - minValue) / range)) * height;
			trackBounds.height = value;
			fillBounds.y = top + value;
			fillBounds.height = height - value;
		}
		batch.setPackedColor(theme.meter.highDim);
		batch.draw(this.font,
				fillBounds.x, fillBounds.y, fillBounds.width, fillBounds.height);
		batch.setPackedColor(theme.meter.high);
		batch.draw(this.font,
				trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
	}
	@Override
	public final boolean touchDown(final float px, final float py, final int pointer) {
		return false;
	}
	@Override
	public final void touchUp(final float px, final float py, final int pointer) {}
	@Override
	public final void touchDragged(final float px, final float py) {}
}
