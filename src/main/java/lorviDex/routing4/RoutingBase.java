package lorviDex.routing4;

import lorviDex.process.ProcessContext;
import lorviDex.binding.Binding;
import lorviDex.annotation.Registered;
import lorviDex.property.Property;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.Notifier.BaseNotifier;

@Registered(key = "xrb")
public abstract class RoutingBase extends BaseNotifier {

	public Property<Property<Integer>[]> inputGroups;
	public Property<Property<Integer>[]> auxGroups;
	public ParamGroupList groupList;
	
	@Binding(flags = 1)
	public Property<Integer>[] outputBuses;
	@Binding(flags = 1)
	public Property<Integer>[] aes50Inputs;
	@Binding(flags = 1)
	public Property<Integer>[] cardInputs;
	@Binding(flags = 1)
	protected Property<Integer>[] inputs;
	@Binding(flags = 1)
	protected Property<Integer> auxInput;

	public final void buildRoutes(ProcessContext<?> c) {
		// Called outside the constructor, so fields set by subclass constructors, such as
		// auxGroups, exist by the time the table is built.
		groupList = createRouteTable(c);
	}
	
	@Override
	public final ParamGroupList getGroups() {
		// Stays null until buildRoutes has run.
		return groupList;
	}
	
	protected abstract ParamGroupList createRouteTable(ProcessContext<?> c);
}
