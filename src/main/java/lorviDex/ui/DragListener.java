package lorviDex.ui;

/**
 * Receives the gestures of a dragged or scrolled control: each drag step from a
 * {@link lorviDex.touch.SwipeHandler}, scroll wheel steps and the held state.
 */
public interface DragListener {
    void onDrag(float delta);

    boolean onScroll(float deltaX, float deltaY);

    void setHeld(boolean held);

    boolean acceptsInput();
}
