package lorviDex.process;

import lorviDex.layers.Layer;

/**
 * Pins a mixer view to one layer, whatever layer is active.
 */
public final class LayerSelection {
	public final Layer layer;

	public LayerSelection(final Layer layer) {
		this.layer = layer;
	}
}
