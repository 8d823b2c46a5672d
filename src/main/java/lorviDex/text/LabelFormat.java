package lorviDex.text;

/**
 * The number shown in a strip's name.
 */
public final class LabelFormat {
	private LabelFormat() {
	}

	public static String toLabel(int number) {
		return String.valueOf(number);
	}
}
