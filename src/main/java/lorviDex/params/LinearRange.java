package lorviDex.params;

import lorviDex.range.ConfigurableRange;
import lorviDex.text.StringCodec;

/**
 * Maps positions 0..1 linearly onto min..max.
 */
public class LinearRange extends ConfigurableRange {
	public final float min;
	public final float max;
	protected final float extent;
	protected String suffix = "";
	protected int decimals = 1;
	/**
	 * Whether its values are kept in the units shown (dB, -100..100) rather than as positions.
	 */
	protected boolean inUnits;

	/**
	 * The step is given in shown units and kept as a position step.
	 */
	public LinearRange(float min, float max, float step) {
		super(step / (max - min));
		this.min = min;
		this.max = max;
		this.extent = max - min;
	}

	public LinearRange(float min, float max, float step, String name) {
		this(name, min, max, step, "", 2, 0f);
	}

	/**
	 * The step becomes a position step; the default is the reset position (0..1), as it is given.
	 */
	public LinearRange(String name, float min, float max, float step, String suffix, int decimals,
			float defaultValue) {
		this(min, max, step);
		this.unit = name;
		this.suffix = suffix;
		this.decimals = decimals;
		this.value = defaultValue;
	}

	@Override
	public float toNormalized(float value) {
		return inUnits ? interpolateValue(value) : super.toNormalized(value);
	}

	@Override
	public float fromNormalized(float normalized) {
		return inUnits ? lookup(normalized) : super.fromNormalized(normalized);
	}

	@Override
	public float lookup(float normalized) {
		return min + normalized * extent;
	}

	@Override
	public float interpolateValue(float value) {
		return (value - min) / extent;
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
