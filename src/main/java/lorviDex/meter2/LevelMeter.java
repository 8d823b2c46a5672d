/*
 * Keeps two ring buffers of values in 0..1 that subclasses write to, and turns the latest 100
 * samples of each into a shape drawn in two accent tints. layout must run before rebuild so that
 * the horizontal step matches the width.
 */
package lorviDex.meter2;

import lorviDex.buffer.FloatRingBuffer;
import lorviDex.ui.Dimens;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.shape.Polyline;
import lorviDex.shape.ShapeSegment;
import lorviDex.widget.Widget;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;

// Draws the recent history of two values as graphs
public abstract class LevelMeter extends Widget {
	protected final FloatRingBuffer
	upper = new FloatRingBuffer(1f),
	lower = new FloatRingBuffer(0f);
	private final ShapeSegment upperSeries = new ShapeSegment(100);
	private final Polyline lowerSeries = new Polyline(100, Dimens.gap * 2);
	private float pixelStep;
	private PolygonRegion barTexture, peakTexture;
	private final float
	upperTint = theme.accentColors.first,
	lowerTint = theme.accentColors.third;
	/**
	 * Reading starts at the write position and each sample is placed one pixelStep further left,
	 * so the samples run from the right edge leftward; the upper series begins at the bottom right
	 * corner (width, height) before its points.
	 */
	protected final void rebuild() {
		upper.readIndex = upper.writeIndex;
		upperSeries.count = 0;
		float vH, vX = width, vY = height;
		upperSeries.moveTo(vX, vY);
		for (int i = 1; i < 100; i ++) {
			vH = upper.read() * height;
			upperSeries.lineTo(vX, vH);
			vX -= pixelStep;
		}
		barTexture = upperSeries.build(font);
		lower.readIndex = lower.writeIndex;
		lowerSeries.count = 0;
		vX = width;
		lowerSeries.moveTo(vX, lower.read() * height);
		for (int i = 1; i < 100; i ++) {
			lowerSeries.lineTo(vX, lower.read() * height);
			vX -= pixelStep;
		}
		peakTexture = lowerSeries.build(font);
	}
	public LevelMeter(final Navigator screen) {
		super(screen);
	}
	@Override
	public final void layout() {
		// Splits the width into 100 steps, one per sample; for example, a width of 300 gives 3
		// pixels per sample.
		this.pixelStep = this.width / 100;
		this.upperSeries.baseY = height;
	}
	@Override
	public final void draw(
			final PoolBatch batch, final float delta) {
		// Nothing is drawn until rebuild has produced the textures.
		if (barTexture != null) {
			batch.setPackedColor(upperTint);
			batch.draw(barTexture, left, top);
		}
		if (peakTexture != null) {
			batch.setPackedColor(lowerTint);
			batch.draw(peakTexture, left, top);
		}
	}
	@Override
	public final boolean touchDown(
			final float px, final float py, final int pointer
			) {
		return false;
	}
	@Override
	public final void touchUp(final float px, final float py, final int pointer) {}
	@Override
	public final void touchDragged(final float px, final float py) {}
}
