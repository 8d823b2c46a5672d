package lorviDex.api;

/**
 * The web backend answered a request with an error status.
 */
public final class ApiException extends Exception {
    public final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
