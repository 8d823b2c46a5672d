/*
 * Creates the node's value and switch properties, keyed 6/8 and 6/14 plus the node address, and
 * registers both. The value starts at 0 with the model's level range; the switch starts false.
 */
package lorviDex.binding3;

import lorviDex.process.ChangeEvent;

/**
 * Value and switch properties registered under the node's 6/8 and 6/14 addresses. 
 */
public final class ProbeBinding extends ChangeEvent { 
	
	public ProbeBinding(lorviDex.node.NodeContext context) {    		
		this.valueProperty = ((lorviDex.mixer.QuModel) context.model).properties.floatProperty("6/8/" + context.address, 0, ((lorviDex.mixer.QuModel) context.model).levelSource.range());    		
		context.registry.register(valueProperty);
		
		this.switchProperty = ((lorviDex.mixer.QuModel) context.model).properties.booleanProperty("6/14/" + context.address, false);
		context.registry.register(switchProperty);
	}
}
