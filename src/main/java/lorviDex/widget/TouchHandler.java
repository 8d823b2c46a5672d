package lorviDex.widget;

/**
 * Detects a two-finger pinch on a widget and reports the change of the fingers' distance as a zoom
 * factor. While two fingers are down the gesture is active and the listener's scrolling is off.
 */
public final class TouchHandler {
	public interface TouchListener {
		/**
		 * amount above 1 spreads, below 1 pinches. Returns whether the zoom was used.
		 */
		boolean zoom(float amount);

		void setScrollEnabled(boolean enabled);
	}

	public boolean active;
	private final TouchListener listener;
	private final int[] pointers = {-1, -1};
	private final float[] xs = new float[2];
	private final float[] ys = new float[2];
	private float lastDistance;

	public TouchHandler(final TouchListener listener) {
		this.listener = listener;
	}

	public void touchDown(final int x, final int y, final int pointer, final int button) {
		for (int i = 0; i < 2; i++) {
			if (pointers[i] == -1) {
				pointers[i] = pointer;
				xs[i] = x;
				ys[i] = y;
				break;
			}
		}
		if (pointers[0] != -1 && pointers[1] != -1) {
			active = true;
			lastDistance = distance();
			listener.setScrollEnabled(false);
		}
	}

	public void touchDragged(final int x, final int y, final int pointer) {
		final int i = slotOf(pointer);
		if (i < 0) {
			return;
		}
		xs[i] = x;
		ys[i] = y;
		if (active) {
			final float distance = distance();
			if (lastDistance > 0 && distance > 0) {
				listener.zoom(distance / lastDistance);
			}
			lastDistance = distance;
		}
	}

	public void touchUp(final int x, final int y, final int pointer, final int button) {
		final int i = slotOf(pointer);
		if (i < 0) {
			return;
		}
		pointers[i] = -1;
		if (active) {
			active = false;
			listener.setScrollEnabled(true);
		}
	}

	private int slotOf(final int pointer) {
		return pointers[0] == pointer ? 0 : pointers[1] == pointer ? 1 : -1;
	}

	private float distance() {
		final float dx = xs[0] - xs[1];
		final float dy = ys[0] - ys[1];
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
