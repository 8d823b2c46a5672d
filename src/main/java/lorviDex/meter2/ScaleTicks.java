/*
 * Draws a vertical column of tick rectangles for a level signal, split into the three segments of
 * the process volume scale, each with its own colour pair, lighting each tick the level reaches,
 * and marks the held peak with one extra tick. layout decides how many ticks fit and which value
 * each stands for. draw reads the signal's current value and peak every frame and compares them
 * against those values.
 */
package lorviDex.meter2;

import lorviDex.ui.Dimens;
import lorviDex.process.ProcessContext;
import lorviDex.property2.PeakFloatValue;
import lorviDex.range.ScaleSet;
import lorviDex.range.SegmentedRange.Segment;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.search.ValueSearch;
import lorviDex.theme.ColorSet;
import lorviDex.widget.Widget;

public class ScaleTicks extends Widget {
	private float gap = 0f;
	private PeakFloatValue signal;
	protected float
	peakH = 0f, peakY = 0f,
	level = 0f;
	protected boolean showPeak = true;
	private float[] ticks = new float[0];
	/**
	 * Index into ticks of the peak marker, searched again only when the peak changes.
	 */
	private int valueTick;
	private float peak;
	private Segment seg0, seg1, seg2;
	private float
	topStep, upperStep, lowerStep;
	private int
	highCount, upperCount, lowerCount;
	protected final ColorSet<Float>
	colors = theme.meter;
	public final void setSignal(final PeakFloatValue v) {
		if (v == null) {
			setEnabled(false);
		} else {
			this.signal = v;
			setEnabled(true);
		}
	}
	public ScaleTicks(final Navigator screen,
			final ProcessContext process) {
		super(screen);
		viewport.x = 20;
		viewport.y = -1;
		// Without a process the segments stay unset, and layout and draw read them.
		if (process == null) {
			return;
		}
		final ScaleSet c = process.parameters.volumeScale;
		this.seg0 = c.getFirstSegment();
		this.seg1 = c.getSecondSegment();
		this.seg2 = c.getThirdSegment();
	}
	@Override
	public final void release() {}
	@Override
	public final void layout() {
		// Example with gap 2 and height 200: 200 / 20 gives 10 ticks, which is under 12, so the
		// denser spacing 200 / 8 gives 25 ticks with the smaller gap.
		int ticks = (int) Math.floor(height / (Dimens.gap * 10));
		float gap = Dimens.gapLarge;
		if (ticks < 12) {
			ticks = (int) Math.floor(height / (Dimens.gap * 4));
			gap = Dimens.gap;
		}
		// Ticks left after the top segment are shared by the other two segments
		final float
		upperShare = (float) seg1.count / (seg1.count + seg2.count);
		// Example: segment counts 5, 6 and 4 with 25 ticks leave 20; share 6 / 10 = 0.6 gives
		// ceil(12) = 12 upper and 8 lower.
		final int available = ticks - seg0.count;
		int upperCount = (int) Math.ceil(available * upperShare);
		int lowerCount = available - upperCount;
		// Dividing by count minus one places ticks at both the end and the start of each segment.
		this.lowerStep = (this.seg2.end - this.seg2.start) / (lowerCount - 1);
		this.upperStep = (this.seg1.end - this.seg1.start) / (upperCount - 1);
		// A segment whose end equals its start gets a zero step and is dropped from the column.
		if (this.upperStep == 0) {
			this.upperCount = upperCount = 0;
		} else {
			this.upperCount = upperCount;
		}
		if (this.lowerStep == 0) {
			this.lowerCount = lowerCount = 0;
		} else {
			this.lowerCount = lowerCount;
		}
		this.topStep = this.seg0.step;
		this.highCount = this.seg0.count;

		final int totalTicks = Math.max(highCount, upperCount + highCount + lowerCount);
		// If no ticks fit, the previous tick array is kept.
		if (totalTicks > 0) {
			final float[] buffer = new float[totalTicks];
			{
				// Tick values fill the buffer top to bottom, each segment counting down from its
				// end by its step, the same stepping draw uses, so ticks[i] is the value of the
				// i-th drawn tick.
				int j = 0, i = 0;
				for (float value = seg0.end; j < highCount; j ++, i ++) {
					buffer[i] = value;
					value -= topStep;
				}
				for (float value = seg1.end; j < highCount + this.upperCount; j ++, i ++) {
					buffer[i] = value;
					value -= upperStep;
				}
				for (float value = seg2.end; j < highCount + this.upperCount + this.lowerCount; j ++, i ++) {
					buffer[i] = value;
					value -= lowerStep;
				}
			}
			this.ticks = buffer;
		}

		this.gap = gap;
		// Each tick's height is what remains after one gap per tick, shared evenly; peakY holds
		// the width and is used as the tick width.
		float
		totalHeight = this.height - gap * totalTicks,
		quantizedHeight = totalHeight / totalTicks;
		this.peakH = quantizedHeight;
		this.peakY = this.width;
	}
	@Override
	public final void draw(final PoolBatch batch, final float delta) {
		if (!enabled) {
			return;
		}
		// A tick is lit once the level reaches its value; the peak index is searched only when the
		// peak differs from the last frame.
		if (this.signal != null) {
			this.level = this.signal.value;
			final float
			v2 = this.signal.getPeak();
			if (this.peak != v2) {
				this.peak = v2;
				this.valueTick = ValueSearch.findIndex(this.ticks, v2);
			}
		}
		final float peakH = this.peakH, peakY = this.peakY;
		float x = left, y = top;
		{
			float threshold = seg0.end;
			for (int i = 0; i < highCount; i ++) {
				final float c = level < threshold ? colors.highDim : colors.high;
				batch.setPackedColor(c);
				batch.draw(
						font, x, y, peakY, peakH);
				threshold -= topStep;
				y += peakH + gap;
			}
			threshold = seg1.end;
			for (int i = 0; i < upperCount; i ++) {
				final float c = level < threshold ? colors.midDim : colors.mid;
				batch.setPackedColor(c);
				batch.draw(
						font, x, y, peakY, peakH);
				threshold -= upperStep;
				y += peakH + gap;
			}
			threshold = seg2.end;
			for (int i = 0; i < lowerCount; i ++) {
				final float c = level < threshold ? colors.lowDim : colors.low;
				batch.setPackedColor(c);
				batch.draw(
						font, x, y, peakY, peakH);
				threshold -= lowerStep;
				y += peakH + gap;
			}
		}
		if (!showPeak) {
			return;
		}
		float c = colors.low;
		// No marker is drawn when the peak maps to the last tick; otherwise the marker takes high
		// if the peak reaches seg0's start, mid if it reaches seg1's start, else low, and sits on
		// the row of its tick.
		if (valueTick != ticks.length - 1) {
			if (peak >= seg0.start) {
				c = colors.high;
			} else if (peak >= seg1.start) {
				c = colors.mid;
			}
			y = top + (peakH + gap) * valueTick;
			batch.setPackedColor(c);
			batch.draw(font, x, y, peakY, peakH);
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
