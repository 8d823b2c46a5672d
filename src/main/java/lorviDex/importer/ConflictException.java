package lorviDex.importer;

/**
 * Imported settings would replace settings of the same name.
 */
public class ConflictException extends Exception {
	public ConflictException(String message) {
		super(message);
	}
}
