package lorviDex.scale;

import lorviDex.ah.GeometryUtils;
import lorviDex.params.LinearRange;
import lorviDex.text.StringCodec;

/**
 * Linear range from min to max, shown rounded to its step. defaultPosition is the reset position
 * between 0 and 1.
 */
public class FloatRange extends LinearRange {
	private final float valueStep;

	public FloatRange(float min, float max, float step, String name, int decimals, String suffix,
			float defaultPosition) {
		super(min, max, step);
		this.valueStep = step;
		this.unit = name;
		this.decimals = decimals;
		this.suffix = suffix;
		this.value = defaultPosition;
	}

	@Override
	public String formatValue(float normalized) {
		return StringCodec.format(GeometryUtils.roundToStep(lookup(normalized), valueStep), decimals, false);
	}

	@Override
	public String format(float normalized) {
		return formatValue(normalized) + suffix;
	}
}
