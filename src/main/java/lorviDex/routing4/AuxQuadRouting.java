package lorviDex.routing4;

import lorviDex.process.ProcessContext;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class AuxQuadRouting extends RoutingMatrix {

	public AuxQuadRouting(ProcessContext<?> c, ChannelRegistry outputs) {
		super(c, outputs);
		// The single aux routing property lives at AUX1-4 for this layout.
		auxInput = c.properties.integerProperty("/config/routing/IN/AUX1-4", 0);
		outputs.register(auxInput);
		// Wraps a one-element array so createRouteTable finds an aux group.
		auxGroups = BaseProperty.of(new Property[] {auxInput});
	}
}
