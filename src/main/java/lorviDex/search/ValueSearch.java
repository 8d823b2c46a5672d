package lorviDex.search;

/**
 * Lookups in sorted value arrays.
 */
public final class ValueSearch {

    private ValueSearch() {
    }

    /**
     * For values in descending order: the index of the first entry that the value reaches, or the
     * last index when it reaches none.
     */
    public static int findIndex(float[] values, float value) {
        for (int i = 0; i < values.length; i++) {
            if (value >= values[i]) {
                return i;
            }
        }
        return values.length - 1;
    }
}
