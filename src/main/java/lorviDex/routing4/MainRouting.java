package lorviDex.routing4;

import lorviDex.process.ProcessContext;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public class MainRouting extends RoutingMatrix {
		
	public MainRouting(ProcessContext<?> c, ChannelRegistry outputs) {
		super(c, outputs);
		// The aux input must exist before auxGroups wraps it.
		auxInput = c.properties.integerProperty("/config/routing/IN/AUX", 0);
		outputs.register(auxInput);
		auxGroups = BaseProperty.of(new Property[] {auxInput});
		// There are four output blocks with defaults 0 to 3, each registered so it follows the
		// outputs registry.
		outputBuses = new BaseProperty[4];
		outputBuses[0] = c.properties.integerProperty("/config/routing/OUT/1-4", 0);
		outputBuses[1] = c.properties.integerProperty("/config/routing/OUT/5-8", 1);
		outputBuses[2] = c.properties.integerProperty("/config/routing/OUT/9-12", 2);
		outputBuses[3] = c.properties.integerProperty("/config/routing/OUT/13-16", 3);
		outputs.register(outputBuses[0]);
		outputs.register(outputBuses[1]);
		outputs.register(outputBuses[2]);
		outputs.register(outputBuses[3]);
	}
}
