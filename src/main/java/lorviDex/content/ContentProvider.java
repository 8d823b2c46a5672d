package lorviDex.content;

/**
 * Keeps custom layouts by position.
 */
public interface ContentProvider {
    /**
     * The layout at index; null for a negative index.
     */
    ContentEntry getLayout(int index);

    String getId();
}
