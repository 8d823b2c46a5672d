package lorviDex.ui;

/**
 * Receives an int from a touch helper, such as the completed double tap of a
 * {@link lorviDex.touch.DoubleTapDetector}.
 */
public interface InputHandler {
    void setValue(int value);
}
