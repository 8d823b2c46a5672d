/*
 * Turns a normalized position into text: LogParam's lookup maps it to a value, which is formatted
 * with the fixed number of decimals and followed by the suffix.
 */
package lorviDex.range;

import lorviDex.params.LogParam;

import lorviDex.text.StringCodec;

/**
 * A logarithmic range in the given number of steps (the fractional ranges of BindingFactory).
 */
public final class DecimalRange extends LogParam {
	private final int decimals;
	public String suffix;

	public DecimalRange(float min, float max, float step, int decimals, String suffix) {
		super(min, max, step);

		this.decimals = decimals;
		this.suffix = suffix;
	}

	@Override
	public final String formatValue(float normalized) {
		float value = this.lookup(normalized);
		return StringCodec.format(value, this.decimals, false);
	}

	@Override
	public final String format(float normalized) {
		// suffix is public and read on every call, so reassigning it changes later output.
		return this.formatValue(normalized) + this.suffix;
	}

	@Override
	public final String getSuffix() {
		return this.suffix;
	}
}
