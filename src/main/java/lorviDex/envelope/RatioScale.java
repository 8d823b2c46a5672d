package lorviDex.envelope;

import lorviDex.range.RatioRange;

/**
 * Compressor ratio choices, 1:1 to Inf (any table value above 100 shows as Inf.).
 */
final class RatioScale extends RatioRange {
	private static final String[] LABELS = { "1:1", "1.5:1", "2:1", "3:1", "4:1", "5:1", "10:1", "20:1", "Inf" };
	private static final float[] RATIOS = { 1, 1.5f, 2, 3, 4, 5, 10, 20, 1000 };

	RatioScale() {
		super(LABELS, RATIOS);
	}
}
