package lorviDex.platform;

import java.util.Map;

/**
 * Where the app stores its data, with platform-specific details as label/value pairs (may be
 * null).
 */
public final class StorageDiagnostics {
	public String storagePath;
	public Map<String, String> properties;
}
