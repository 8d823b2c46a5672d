package lorviDex.errors;

/**
 * A stored settings table could not be loaded into its settings object.
 */
public class LoadException extends AppException {
	public LoadException(String message) {
		super(message);
	}

	public LoadException(Throwable cause) {
		super(cause);
	}
}
