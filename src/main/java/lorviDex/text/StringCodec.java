package lorviDex.text;

import java.util.Locale;

/**
 * Number to text conversions for value labels and keyed addresses.
 */
public final class StringCodec {

	private StringCodec() {
	}

	/**
	 * The value with exactly decimals digits after the point; with sign set, positive values get
	 * a leading '+'.
	 */
	public static String format(float value, int decimals, boolean sign) {
		String text = String.format(Locale.US, "%." + Math.max(0, decimals) + "f", value);
		if (sign && value > 0 && !text.startsWith("+")) {
			return "+" + text;
		}
		return text;
	}

	/**
	 * The value with two decimals below 10, one below 100 and none above.
	 */
	public static String format(float value) {
		float magnitude = Math.abs(value);
		return format(value, magnitude < 10 ? 2 : magnitude < 100 ? 1 : 0, false);
	}

	/**
	 * A one-based index with at least two digits, as addresses write it: 1 gives "01".
	 */
	public static String format(int index) {
		return index < 10 && index >= 0 ? "0" + index : String.valueOf(index);
	}

	/**
	 * The span of items covered by the one-based block number, each block holding size items
	 * after offset: block 2 of size 8 gives "9-16".
	 */
	public static String format(int block, int offset, int size) {
		int first = offset + (block - 1) * size + 1;
		return first + "-" + (offset + block * size);
	}

	/**
	 * Hertz below 1000, kilohertz above, e.g. "250 Hz" and "1.20 kHz".
	 */
	public static String formatFrequency(float hertz) {
		if (hertz < 1000) {
			return format(hertz, hertz < 100 ? 1 : 0, false) + " Hz";
		}
		return format(hertz / 1000, hertz < 10000 ? 2 : 1, false) + " kHz";
	}

	/**
	 * Milliseconds below one second, seconds above, e.g. "12.5 ms" and "1.20 s".
	 */
	public static String formatTime(float millis) {
		if (millis < 1000) {
			return format(millis, millis < 100 ? 1 : 0, false) + " ms";
		}
		return format(millis / 1000, 2, false) + " s";
	}
}
