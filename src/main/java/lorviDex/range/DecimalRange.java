package lorviDex.range;

import lorviDex.params.LinearRange;

import lorviDex.text.StringCodec;

public final class DecimalRange extends LinearRange {
	private final int decimals;
	public String suffix;

	public DecimalRange(float min, float max, float step, int decimals, String suffix) {
		super(min, max, step);

		this.decimals = decimals;
		this.suffix = suffix;
	}

	@Override
	public final String formatValue(float normalized) {
		// Unlike UnitRange, the value is not rounded to the step before formatting.
		float value = this.lookup(normalized);
		return StringCodec.format(value, this.decimals, false);
	}

	@Override
	public final String format(float normalized) {
		// A null suffix is appended as the text "null".
		return this.formatValue(normalized) + this.suffix;
	}

	@Override
	public final String getSuffix() {
		return this.suffix;
	}
}
