package lorviDex.registry;

import lorviDex.config.ConfigGroup;
import lorviDex.property.Property;

/**
 * Takes the properties of a model so they can be found by key; the flag says whether the
 * property is saved with the model's settings.
 */
public interface ChannelRegistry {
	void register(Property<?> item);

	void register(Property<?> item, boolean save);

	/**
	 * Keeps a config node whose text replies arrive under its path.
	 */
	void register(ConfigGroup group);
}
