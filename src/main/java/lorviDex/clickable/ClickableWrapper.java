/*
 * Wraps one widget so that touching it raises a click carrying this wrapper's index.
 * Integer-coordinate touch events are handed to the inherited tracking methods. Float-coordinate
 * events drive a ClickHandler, whose clicks reach onClick, which passes index rather than the
 * received id to listener.
 */
package lorviDex.clickable;

import lorviDex.ui.Callback;
import lorviDex.screen.Navigator;
import lorviDex.touch.ClickHandler;
import lorviDex.widget.Widget;
import lorviDex.wrapping.WrapperWidget;

/** a widget with a clickable touch interaction */
public final class ClickableWrapper<T extends Widget> extends WrapperWidget<T> implements Callback {
    public Callback listener;
    /**
     * Holds the press state for the float callbacks: started on touchDown, hit-tested on drag,
     * released on touchUp and reset on cancel.
     */
    private final ClickHandler touch = new ClickHandler(this, this, null);
    /**
     * Sent to listener in place of the click id; it is public, so it can be reassigned after
     * construction.
     */
    public int index;

    public ClickableWrapper(Navigator stage, T t, int index) {
        super(stage, t);
        this.index = index;
    }

    @Override public final boolean touchDown(int x, int y, int pointer, int b) {
        return trackTouchDown(x, y, pointer, b);
    }

    @Override public final boolean touchUp(int x, int y, int pointer, int b) {
        return trackTouchUp(x, y, pointer, b);
    }

    @Override public final boolean touchDragged(int x, int y, int pointer) {
        return trackTouchDragged(x, y, pointer);
    }

    @Override public boolean touchDown(float x, float y, int pointer) {
        touch.startPress();
        return true;
    }

    @Override public void touchDragged(float x, float y) {
        touch.hitTest(x, y);
    }

    @Override public void touchUp(float x, float y, int pointer) {
        touch.release();
    }

    @Override public void cancelTouch() {
        touch.reset();
    }

    @Override public void onClick(int id) {
        // Reports index so that listeners can tell wrappers apart; with no listener the click is
        // dropped.
        if (listener != null) listener.onClick(index);
    }
}
