/*
 * Turns press, leave, release and timer events for one widget into either a click callback or an
 * action callback. arm records the mode and sets pending, and every later path clears pending
 * before firing, so each press fires at most one callback.
 */
package lorviDex.touch;

import lorviDex.buffer2.DefaultBuffer;
import lorviDex.timing.ClientListener;
import lorviDex.timing.Queue2;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.widget.Widget;

/**
 * Tells a click from a hold. `arm` starts an 800 timer. If it expires while still pending, the
 * action listener gets `onChange(0)`. Releasing first fires the click instead.
 */
public class ClickHandler implements ClientListener {

    /**
     * Click and hold actions
     */
    public final Callback clickListener;
    public final IndexedTarget actionListener;
    protected final Widget view;
    public boolean pending;
    private boolean enabled = true;
    /**
     * Set by arm: 1 makes release call the action listener, any other value the click listener.
     */
    int mode = 0;
    protected final Queue2 delayTimer = new DefaultBuffer(800);

    public ClickHandler(final Widget widget, Callback l, IndexedTarget al) {
        this.view = widget;
        this.clickListener = l;
        this.actionListener = al;
        delayTimer.listener = this;
    }

    /**
     * A disabled handler takes no presses.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    public void reset() {
        pending = false;
        delayTimer.stop();
    }

    public final void startPress() {
        arm(0);
    }

    /**
     * Schedule a new event
     */
    public final void arm(int type) {
        if (!enabled) {
            return;
        }
        mode = type;
        pending = true;
        // Without an action listener no timer runs, so a press can only end as a click.
        if (actionListener != null) delayTimer.start();
    }

    public boolean hitTest(float x, float y) {
        // Leaving the widget clears pending, so the following release fires nothing.
        if (!view.containsRelative(x, y)) {
            pending = false;
            return false;
        }
        return true;
    }

    public void release() {
        delayTimer.stop();
        if (pending) {
            pending = false;
            if (mode == 1) {
                if (actionListener != null) actionListener.onChange(0);
            } else if (clickListener != null) clickListener.onClick(0);
        }
    }

    @Override
    public final void onTimeout() {
        // pending is cleared before firing, so a later release stays silent.
        delayTimer.stop();
        if (pending) {
            pending = false;
            if (actionListener != null) actionListener.onChange(0);
        }
    }
}
