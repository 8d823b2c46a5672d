package lorviDex.widget;

/**
 * Holds icons and is told when one of them appears or disappears, so it can lay them out again.
 */
public interface IconLoader {
	void reset();
}
