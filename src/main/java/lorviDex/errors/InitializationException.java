package lorviDex.errors;

/**
 * A model could not be built from its settings.
 */
public final class InitializationException extends Exception {
    public InitializationException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
