package lorviDex.touch;

import lorviDex.ui.InputHandler;

public final class DoubleTapDetector {

    private final InputHandler listener;
    private long startTime = 0;
    private boolean armed = false;

    public DoubleTapDetector(final InputHandler listener) {
        this.listener = listener;
    }

    /**
     * Checks whether the previous tap is still within the double tap window,
     * otherwise starts a new window
     *
     * @return true if the previous tap was recent
     */
    public final boolean isRecentTap() {
        // The window lasts 500 ms. A `startTime` of 0 means no window is open.
        if (startTime == 0 || (System.currentTimeMillis() - startTime > 500L)) {
            armed = false;
            startTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * Notifies the listener once the second tap of a double tap is released
     */
    public final boolean checkSecondTap() {
        // The first call only arms. A later call while a window is open fires `setValue(0)` once
        // and resets.
        if (!armed) {
            armed = true;
            return false;
        } else if (startTime != 0) {
            reset();
            listener.setValue(0);
            return true;
        }
        return false;
    }

    public final void reset() {
        armed = false;
        startTime = 0;
    }
}
