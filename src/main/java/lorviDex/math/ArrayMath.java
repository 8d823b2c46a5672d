package lorviDex.math;

public final class ArrayMath {
	private ArrayMath() {
	}

	/**
	 * The index of the entry closest to value; the first of equally close entries wins.
	 */
	public static int nearestIndex(float[] table, float value) {
		int best = 0;
		float bestDistance = Float.MAX_VALUE;
		for (int i = 0; i < table.length; i++) {
			float distance = Math.abs(table[i] - value);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = i;
			}
		}
		return best;
	}
}
