package lorviDex.params;

import lorviDex.range.ConfigurableRange;
import lorviDex.text.StringCodec;

/**
 * Maps positions 0..1 logarithmically onto min..max in the given number of steps.
 */
public class LogParam extends ConfigurableRange {
	public final float min;
	public final float max;
	private final double logMin;
	private final double logSpan;
	protected final String suffix;
	protected final int decimals;

	/**
	 * Unnamed, without unit, shown with one decimal.
	 */
	public LogParam(float min, float max, float steps) {
		this(null, min, max, steps, "", 1);
	}

	public LogParam(String name, float min, float max, float steps, String suffix, int decimals) {
		super(1.0F / steps);
		this.min = min;
		this.max = max;
		this.logMin = Math.log(min);
		this.logSpan = Math.log(max) - logMin;
		this.unit = name;
		this.suffix = suffix;
		this.decimals = decimals;
	}

	@Override
	public float lookup(float normalized) {
		return (float) Math.exp(logMin + normalized * logSpan);
	}

	@Override
	public float interpolateValue(float value) {
		return (float) ((Math.log(value) - logMin) / logSpan);
	}

	@Override
	public String formatValue(float normalized) {
		return StringCodec.format(lookup(normalized), decimals, false);
	}

	@Override
	public String getSuffix() {
		return suffix;
	}
}
