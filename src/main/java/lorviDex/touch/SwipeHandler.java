/*
 * Adds swipes and double taps to a click handler. A press arms only outside the double tap window,
 * and movement past the threshold becomes a drag callback that cancels the press. A second release
 * inside the window notifies the tap listener instead of clicking.
 */
package lorviDex.touch;

import lorviDex.ui.Callback;
import lorviDex.ui.DragListener;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.InputHandler;
import lorviDex.widget.Widget;

public final class SwipeHandler extends ClickHandler {

    private final DoubleTapDetector tapDetector;
    public float sensitivity = 0;
    public float threshold = .01f;
    private final DragListener dragListener;
    private float dragRange, startY, startX;

    public SwipeHandler(final Widget b, final Callback l, final InputHandler tl,
                        final IndexedTarget al, final DragListener d) {
        super(b, l, al);
        dragListener = d;
        tapDetector = new DoubleTapDetector(tl);
    }

    @Override
    public final void reset() {
        super.reset();
        tapDetector.reset();
    }

    public final boolean onPointerDown(float x, float y, int pointer) {
        startY = y;
        startX = x;

        // a tap repeated within the double tap window does not arm a new press
        dragRange = Math.max(view.height, view.width);
        // The pointer number becomes the arm type, so pointer 1 makes `release` call
        // `onChange`.
        if (!tapDetector.isRecentTap()) super.arm(pointer);
        return true;
    }

    @Override
    public final boolean hitTest(float x, float y) {
        // Vertical travel minus horizontal travel, scaled by the widget's longer side. Moving a
        // 200-high widget up 20 gives 0.1; at sensitivity 1 that passes the .01 threshold. At the
        // default sensitivity 0, no drag fires.
        final float diff = ((startY - y) / dragRange - (startX - x) / dragRange);
        final float delta = sensitivity * diff;
        if (Math.abs(delta) >= threshold) {
            super.reset();
            tapDetector.reset();
            startY = y;
            startX = x;
            dragListener.onDrag(delta);
        }
        return true;
    }

    @Override
    public final void release() {
        delayTimer.stop();
        if (tapDetector.checkSecondTap()) return;
        super.release();
    }
}
