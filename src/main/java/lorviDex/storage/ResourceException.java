package lorviDex.storage;

import java.io.IOException;

/**
 * A storage directory could not be found or created.
 */
public class ResourceException extends IOException {
	public ResourceException(String message) {
		super(message);
	}
}
