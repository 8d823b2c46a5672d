/*
 * Change event that creates and registers three properties under the slot's key: a float value
 * using the frequency range, a boolean switch, and the boolean link flag returned by
 * getFlagProperty.
 */
package lorviDex.selector;

import lorviDex.registry.ChannelRegistry;
import lorviDex.binding.Binding;
import lorviDex.process.ChangeEvent;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ParameterSet;
import lorviDex.binding2.BindingFactory;

public final class LinkSwitchParameter extends ChangeEvent {
	@Binding
	protected Property<Boolean>	link;
	public LinkSwitchParameter(final BindingFactory slot2, final ChannelRegistry registry, final PropertyFactory factory, final ParameterSet parameterSet) {
		// Keys are the slot key, a slash and a number, so slot key "k" gives "k/4097", "k/4098"
		// and "k/4099".
		valueProperty	= factory.floatProperty(
			slot2.getKey() + '/' + 4097,
			0.0F,
			parameterSet.createFreqRange()
		);
		registry	.register(valueProperty);
		
		switchProperty	= factory.booleanProperty(slot2.getKey() + '/' + 4098, false);
		registry	.register(switchProperty);

		// link is what getFlagProperty returns. SelectableSource listens to it to set its converter flag.
		link		= factory.booleanProperty(slot2.getKey() + '/' + 4099, false);
		registry	.register(link);
	}
	
	@Override
	public final Property<Boolean> getFlagProperty() {
		return link;
	}
}
