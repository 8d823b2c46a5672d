package lorviDex.errors;

/**
 * Base of the app's checked exceptions.
 */
public class AppException extends Exception {
	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}
