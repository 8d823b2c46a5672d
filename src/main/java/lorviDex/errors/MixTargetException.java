package lorviDex.errors;

/**
 * A console session could not be started; the message tells the user why.
 */
public final class MixTargetException extends Exception {
    public MixTargetException(String message) {
        super(message);
    }
}
