package lorviDex.layerbank;

import lorviDex.view.ViewNode;

import java.util.List;

/**
 * Contains a series of layers. The list can be indexed.
 *
 */
public interface LayerList
{
	/**
	 * The default limit is ten layers, and implementations may override it.
	 */
	default int maxLayers() {
		return 10;
	}

	List<ViewNode> layers();
	
	// position of the given layer in the list
	int indexOf(ViewNode layerView);
	
	// puts the layer at the given position
	void insert(ViewNode layerView, int index);

	// layer at the given position
	ViewNode layerAt(int index);	
}
