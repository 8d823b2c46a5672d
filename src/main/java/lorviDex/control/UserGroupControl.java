package lorviDex.control;

import lorviDex.property.Property;
import lorviDex.routing4.RoutingMatrix;

/**
 * An input group of a console with user routing: the setting values past the fixed blocks select
 * the user inputs, eight at a time ("User In 1" to "User In 32").
 */
public class UserGroupControl extends GroupControl
{
	public UserGroupControl(RoutingMatrix owner, String label, int index, Property<Property<Integer>[]> blocks)
	{
		super(owner, label, index, blocks);
	}

	@Override
	protected final String label(int value, int position)
	{
		return userLabel(value, position, super.label(value, position));
	}

	static String userLabel(int value, int position, String fixed)
	{
		int block = value - BLOCKS.length;
		if (block >= 0 && block < 4)
		{
			return "User In " + ((block << 3) + position + 1);
		}
		return fixed;
	}
}
