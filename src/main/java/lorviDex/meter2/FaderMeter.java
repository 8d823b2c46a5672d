/*
 * Feeds a LevelMeter on each change notification: the notified level and the lower source's
 * current value, converted by its owner's toDb when present, are normalized through the curve,
 * clamped to 0..1 and stored inverted, so a normalized 0.75 is written as 0.25, before both graphs
 * are rebuilt.
 */
package lorviDex.meter2;

import lorviDex.property.ChangeListener;
import lorviDex.property2.FloatValue;
import lorviDex.range.Context2;
import lorviDex.range.ParameterRange;
import lorviDex.screen.Navigator;

public final
class FaderMeter extends LevelMeter implements ChangeListener {
	private FloatValue upperSource, lowerSource;
	private ParameterRange curve;
	public FaderMeter(final Navigator screen) {
		super(screen);
	}

	@Override
	public final void dataChanged(
			final Object value, final Object source) {
		final float level = ((Float) value).floatValue();
		upper.write(ParameterRange.clamp01(
								1 - curve.toNormalized(level)));
		float val = lowerSource.value;
		final Context2 context = lowerSource.owner;
		if (context != null) {
			val = context.toDb(val);
		}
		val = ParameterRange.clamp01(
				curve.toNormalized(val));
		lower.write(1 - val);
		rebuild();
	}
	@Override public final void release() {
		if (upperSource == null) {
			return;
		}
		upperSource.clearListener();
		upperSource = null;
	}
}
