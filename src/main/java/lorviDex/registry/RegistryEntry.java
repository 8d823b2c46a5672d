package lorviDex.registry;

/**
 * Something kept in a Registry under its name.
 */
public interface RegistryEntry {
	String getName();
}
