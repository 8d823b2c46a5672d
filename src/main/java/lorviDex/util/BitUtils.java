package lorviDex.util;

public final class BitUtils {
	private BitUtils() {
	}

	/**
	 * Whether bit index of mask is set; bit 0 is the lowest.
	 */
	public static boolean bitAt(int mask, int index) {
		return ((mask >>> index) & 1) != 0;
	}
}
