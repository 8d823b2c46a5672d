package lorviDex.range;

/**
 * Shows only the part of another range between two of its positions; min may lie above max,
 * which turns the direction round.
 */
public final class ClampedRange extends ParameterRange {
	private final ParameterRange range;
	private final float min;
	private final float span;

	public ClampedRange(ParameterRange range, float min, float max) {
		super(range.step / Math.max(Math.abs(max - min), 0.0001F));
		this.range = range;
		this.min = min;
		this.span = max - min;
	}

	private float inner(float normalized) {
		return min + normalized * span;
	}

	private float outer(float position) {
		return span == 0 ? 0 : (position - min) / span;
	}

	@Override
	public String getLabel() {
		return range.getLabel();
	}

	@Override
	public String getSuffix() {
		return range.getSuffix();
	}

	@Override
	public String format(float normalized) {
		return range.format(inner(normalized));
	}

	@Override
	public String formatValue(float normalized) {
		return range.formatValue(inner(normalized));
	}

	@Override
	public float toNormalized(float raw) {
		return outer(range.toNormalized(raw));
	}

	@Override
	public float fromNormalized(float normalized) {
		return range.fromNormalized(inner(normalized));
	}

	@Override
	public float lookup(float normalized) {
		return range.lookup(inner(normalized));
	}

	@Override
	public float interpolateValue(float value) {
		return outer(range.interpolateValue(value));
	}
}
