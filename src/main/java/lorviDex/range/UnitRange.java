/*
 * A linear range that formats looked-up values, rounded to its raw step, with fixed decimals and a
 * suffix.
 */
package lorviDex.range;

import lorviDex.params.LinearRange;

import lorviDex.ah.GeometryUtils;
import lorviDex.text.StringCodec;

public class UnitRange extends LinearRange {
	private final float step;
	private final int decimals;
	private final String suffix;

	/**
	 * Plain positions from 0 to 1 in hundredths.
	 */
	public UnitRange() {
		this(0.0F, 1.0F, 0.01F, 2, "");
	}

	public UnitRange(float min, float max, float step, int decimals, String suffix) {
		super(min, max, step);

		this.step = step;
		// The raw step stays in this class's own field for display, while the inherited step
		// becomes one normalized step: extent 20 with step 0.5 gives 40 steps, so 0.025.
		super.step = 1.0F / (this.extent / step);

		this.decimals = decimals;
		this.suffix = suffix;
	}

	@Override
	public String formatValue(float normalized) {
		float value = GeometryUtils.roundToStep(this.lookup(normalized), this.step);
		return StringCodec.format(value, this.decimals, false);
	}

	@Override
	public String format(float normalized) {
		return this.formatValue(normalized) + this.suffix;
	}

	@Override
	public final float getSensitivity() {
		return 1.0F;
	}

	@Override
	public final String getSuffix() {
		return this.suffix;
	}
}
