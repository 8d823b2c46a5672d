/*
 * Named, numbered group that owns a mutable list of items, which can be looked up by item id.
 */
package lorviDex.settings2;

import java.util.ArrayList;
import java.util.List;

public class ParamGroup
{
	public final String name;
	public final int id;
	public final String description;
	public final List<ParamItem> items;

	public ParamGroup(String name, int id, String description)
	{
		// items starts empty and is filled by callers through the public list.
		this.items = new ArrayList<>();
		this.name = name;
		this.id = id;
		this.description = description;
	}

	public ParamGroup(String name, int id)
	{
		this(name, id, null);
	}

	/**
	 * Linear search that returns the first item with the id, or null; later items with the same id
	 * are never reached.
	 */
	public final ParamItem findItem(int id)
	{
		for (var item : items)
		{
			if (item.id == id)
			{
				return item;
			}
		}
		return null;
	}
}
