/*
 * Draws one segment per scale value, stacked downward from the top, each in the meter's high
 * colour while the source's level, converted by its owner's toDb when present, is below that
 * segment's value, and dim otherwise. With labels, every second value gets a text label placed
 * over its segment.
 */
package lorviDex.meter2;

import lorviDex.label.TextLabel;
import lorviDex.property2.FloatValue;
import lorviDex.range.ScaleSet;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.text.StringCodec;
import lorviDex.theme.ColorSet;
import lorviDex.widget.Widget;

/**
 * Row of segments lit against the values of a scale, optionally labelled
 */
public class SegmentMeter extends Widget {
	private float segmentGap = 0f;
	private FloatValue source;
	protected float
	level = 0,
	segmentWidth = 0f, segmentTop = 0f;
	private int segmentCount;
	private TextLabel[] labels;
	protected float[] segments;
	protected final ColorSet<Float> colors = theme.meter;
	public SegmentMeter(final Navigator screen,
			final ScaleSet c, final boolean showLabels) {
		super(screen);
		viewport.x = 20;
		viewport.y = -1;
		if (c == null) {
			return;
		}
		this.segments = c.getValues();
		if (showLabels) {
			segmentCount = 2;
			// One label per pair of values, showing the values at odd indices 1, 3, 5 and so on
			// with no decimals; an odd trailing value gets no label.
			labels = new TextLabel[segments.length / 2];
			for (int i = 0; i < labels.length; i ++) {
				labels[i] = new TextLabel(stage,
						StringCodec.format(segments[(i << 1) + 1], 0, false), 0, 1);
			}
		}
	}
	public SegmentMeter(final Navigator screen, final ScaleSet c) {
		this(screen, c, false);
	}
	public final void setSource(final FloatValue source) {
		if (source == null) {
			setEnabled(false);
		} else {
			this.source = source;
			setEnabled(true);
		}
	}
	@Override
	public final void release() {}
	@Override
	public final void layout() {
		// Each value gets an equal slot of the height, 80% segment and 20% gap; for example,
		// height 100 with 10 values gives 8 pixel segments and 2 pixel gaps. segmentTop holds the
		// width and is used as the segment width.
		final float availableTicks = height / segments.length;
		this.segmentGap = availableTicks * 0.2f;
		this.segmentWidth = availableTicks * 0.8f;
		this.segmentTop = this.width;
		if (labels != null) {
			final float heightQuantum = (this.segmentWidth + this.segmentGap) * segmentCount;
			// Labels start at the second slot and step two slots at a time, so label i lies over
			// segment 2i + 1, the one whose value it shows.
			float x = this.left,
			y = this.top + (this.segmentWidth + this.segmentGap) * (segmentCount - 1);
			for (int i = 0; i < labels.length; i ++) {
				labels[i].setBounds(x, y, this.segmentTop, this.segmentWidth);
				y += heightQuantum;
			}
		}
	}
	@Override
	public final void draw(final PoolBatch batch, final float delta) {
		if (!enabled) {
			return;
		}
		if (source != null) {
			level = source.value;
			if (source.owner != null) {
				level = source.owner.toDb(level);
			}
		}
		float x = left, y = top;
		for (int i = 0; i < segments.length; i ++) {
			final float threshold = segments[i];
			// Example: with a level of -10, segments for 0 and -5 take the high colour and one for
			// -20 takes highDim.
			final float c = level < threshold ? colors.high : colors.highDim;
			batch.setPackedColor(c);
			batch.draw(font, x, y, segmentTop, segmentWidth);
			y += segmentWidth + segmentGap;
		}
		if (labels != null) {
			for (int i = 0; i < labels.length; i ++) {
				labels[i].draw(batch, delta);
			}
		}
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
