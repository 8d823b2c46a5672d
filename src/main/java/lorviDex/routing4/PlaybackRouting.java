package lorviDex.routing4;

import lorviDex.process.ProcessContext;
import lorviDex.binding.Binding;
import lorviDex.registry.ChannelRegistry;
import lorviDex.property.Property;

public class PlaybackRouting extends MainRouting {
	@Binding(flags = 1)
	public final Property<Integer> routSwitch;
	@Binding(flags = 1)
	public Property<Integer>[] playInputs;
	@Binding(flags = 1)
	public Property<Integer> playAux;

	public PlaybackRouting(ProcessContext<?> c, ChannelRegistry outputs) {
		super(c, outputs);
		routSwitch = c.properties.integerProperty("/config/routing/routswitch", 0);
		outputs.register(routSwitch);
		playInputs = loadRoutingGroup(c.properties, "PLAY");
		playAux = c.properties.integerProperty("/config/routing/PLAY/AUX", 0);
		outputs.register(playAux);
		for(Property<Integer> port : playInputs) {
			outputs.register(port);
		}
		// The listener is added last so that playInputs and playAux are set before any switch
		// change reaches it.
		routSwitch.addListener(new RoutswitchListener(this));
	}
}
