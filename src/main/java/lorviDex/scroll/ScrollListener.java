package lorviDex.scroll;

/**
 * Basic scroll listener to propagate down touch events.
 */
public interface ScrollListener {
	public void onTouchUp (int x, int y, int button);

	/**
	 * Coordinates arrive already shifted by the scroll offset into content space.
	 */
	public void onTouchDown (int x, int y, int pointer, int button);

	public void onTouchDrag (int x, int y, int pointer, int button);
}
