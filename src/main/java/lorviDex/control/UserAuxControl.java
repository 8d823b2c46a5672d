package lorviDex.control;

import lorviDex.property.Property;
import lorviDex.routing4.RoutingMatrix;

/**
 * The aux input group of a console with user routing; see UserGroupControl.
 */
public class UserAuxControl extends AuxControl
{
	public UserAuxControl(RoutingMatrix owner, String label, int index, Property<Property<Integer>[]> blocks)
	{
		super(owner, label, index, blocks);
	}

	@Override
	protected final String label(int value, int position)
	{
		return UserGroupControl.userLabel(value, position, super.label(value, position));
	}
}
