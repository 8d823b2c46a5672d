package lorviDex.data;

/**
 * A table entry could not be mapped onto, or from, an annotated field.
 */
public class MappingException extends Exception {
	public MappingException(String message) {
		super(message);
	}

	public MappingException(String message, Throwable cause) {
		super(message, cause);
	}
}
