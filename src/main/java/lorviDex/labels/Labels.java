package lorviDex.labels;

/**
 * Names of the dynamics section: 0 is the page title, 1 the short label of its overview strip.
 */
public final class Labels {
	private static final String[] LABELS = {"Dynamics", "Dyn"};

	private Labels() {
	}

	public static String get(int index) {
		return LABELS[index];
	}
}
