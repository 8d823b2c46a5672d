package lorviDex.node;

import lorviDex.process.ProcessContext;
import lorviDex.registry.ItemRegistry;

/**
 * Where a channel's property bundle is built: the console model, the node address its keys end
 * in and the registry its properties go to.
 */
public class NodeContext {
	public final ProcessContext<?> model;
	public final String address;
	public final ItemRegistry registry;

	public NodeContext(ProcessContext<?> model, String address, ItemRegistry registry) {
		this.model = model;
		this.address = address;
		this.registry = registry;
	}
}
