package lorviDex.ui;

/**
 * Told when a child's content size changes.
 */
public interface SizeListener {
    void onSizeChanged(int width, int height);
}
