package lorviDex.scroll;

/**
 * Basic scroll listener to propagate down touch events.
 */
public interface ScrollListener {
	public void onContentUp (int x, int y, int pointer, int button);

	/**
	 * Coordinates arrive already shifted by the scroll offset into content space.
	 */
	public void onContentDown (int x, int y, int pointer, int button);

	public void onContentDrag (int x, int y, int pointer);
}
