/*
 * Holds value, switch and visible-flag properties made by a factory with null keys. The visible
 * flag is what getFlagProperty returns.
 */
package lorviDex.binding3;

import lorviDex.binding.Binding;
import lorviDex.process.ChangeEvent;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.scale.ToggleRange;

/**
 * Property bundle with unnamed value, switch and flag properties.
 */
public final class BoundState extends ChangeEvent {    		
		
	@Binding 
	protected Property<Boolean> visible;

	public BoundState(PropertyFactory factory) {    		
		// The value starts at 0.0 with a ToggleRange converter; the switch and flag start false.
		valueProperty = factory.floatProperty(null, 0.0F, new ToggleRange());
		switchProperty = factory.booleanProperty(null, false);
		visible = factory.booleanProperty(null, false);
	}

	@Override
	public final Property<Boolean> getFlagProperty() {
		return visible;
	}
}
