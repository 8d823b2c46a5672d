package lorviDex.scale;

import lorviDex.params.LinearRange;

/**
 * Linear range from min to max for fractional values: shown with its decimals, not rounded to its
 * step. defaultPosition is the reset position between 0 and 1.
 */
public class AltFloatRange extends LinearRange {
	public AltFloatRange(float min, float max, float step, String name, int decimals, String suffix,
			float defaultPosition) {
		super(min, max, step);
		this.unit = name;
		this.decimals = decimals;
		this.suffix = suffix;
		this.value = defaultPosition;
	}

	@Override
	public String format(float normalized) {
		return formatValue(normalized) + suffix;
	}
}
