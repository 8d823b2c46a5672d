package lorviDex.control;

import lorviDex.property.Property;
import lorviDex.routing4.RoutingMatrix;

/**
 * The aux input group of the routing source table: like an input group, over the one aux routing
 * setting in use.
 */
public class AuxControl extends GroupControl
{
	public AuxControl(RoutingMatrix owner, String label, int index, Property<Property<Integer>[]> blocks)
	{
		super(owner, label, index, blocks);
	}

	@Override
	protected final Property<Integer> selectBlock(Property<Integer>[] settings)
	{
		return settings[0];
	}
}
