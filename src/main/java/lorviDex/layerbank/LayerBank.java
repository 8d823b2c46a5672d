package lorviDex.layerbank;

import lorviDex.presenter.PresenterSpec;
import lorviDex.registry.RegistryEntry;

import java.util.List;

/**
 * For UI controllers that contain layers.
 *
 */
public interface LayerBank extends RegistryEntry
{
	PresenterSpec context();

	// one or more layer lists
	List<? extends LayerList> layers();

	/**
	 * Index i refers to the lists returned by layers().
	 */
	LayerList layerAt(int i);
}
