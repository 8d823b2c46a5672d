/*
 * Holds start and repeat delays, both 2 by default and after reset, and forwards setValue,
 * including calls from its own double tap detector, to the wrapped listener.
 */
package lorviDex.touch;

import lorviDex.ui.InputHandler;

public final class TouchConfig implements InputHandler {
    private final InputHandler listener;

    public int startDelay = 2;
    public int repeatDelay = 2;
    public final DoubleTapDetector tapDetector = new DoubleTapDetector(this);

    public TouchConfig(final InputHandler l) {
        this.listener = l;
    }

    @Override
    public final void setValue(final int id) {
        listener.setValue(id);
    }

    public final boolean setDelay(int type, int src) {
        // Type 0 sets startDelay and type 1 sets repeatDelay; any other type changes nothing and
        // returns false.
        switch (type) {
            case 0:
                startDelay = src;
                return true;
            case 1:
                repeatDelay = src;
                return true;
        }
        return false;
    }

    public final void reset() {
        startDelay = 2;
        repeatDelay = 2;
        tapDetector.reset();
    }
}
