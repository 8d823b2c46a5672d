/*
 * Feeds a LevelMeter from two levels on each change notification: the notified level and the lower
 * source's current value, converted by its owner's toDb when present, go through the curve, are
 * inverted and clamped to 0..1, are written to the upper and lower histories, and both graphs are
 * rebuilt.
 */
package lorviDex.meter2;

import lorviDex.property.ChangeListener;
import lorviDex.property2.FloatValue;
import lorviDex.range.Context2;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;

public final class ChannelFaderMeter extends LevelMeter implements ChangeListener {
	private ParameterRange curve;
	private FloatValue upperSource,
	lowerSource;
	public ChannelFaderMeter (final Navigator screen) {
		super(screen);
	}
	@Override
	public final void dataChanged(final Object value, final Object source) {
		final float level = ((Float) value).floatValue();
		upper.write(ParameterRange.clamp01(
				1 - curve.toNormalized(level)));
		float val = lowerSource.value;
		final Context2 context = lowerSource.owner;
		if (context != null) {
			val = context.toDb(val);
		}
		val = ParameterRange.clamp01(
				1 - curve.toNormalized(val));
		lower.write(val);
		rebuild();
	}
	@Override
	public final void release() {
		if (upperSource == null) {
			return;
		}
		upperSource.clearListener();
		upperSource = null;
	}
}
