package lorviDex.model;

/**
 * The mix a mixer view shows besides the main mix.
 */
public interface Rack {
	/**
	 * Whether a mix is selected at all.
	 */
	boolean isAvailable();
}
