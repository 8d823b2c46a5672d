package lorviDex.layers;

/**
 * Something that holds layers and tells how many.
 */
public interface LayerSource {
	int count();
}
