/*
 * Ordered list of groups with lookups across all of them. Iteration, forEach and spliterator all
 * delegate to the underlying list.
 */
package lorviDex.settings2;

import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class ParamGroupList implements Iterable<ParamGroup>
{
	public List<ParamGroup> groups;

	public ParamGroupList()
	{
		groups = new ArrayList<>();
	}

	/**
	 * Copies the list but not the groups: both lists share the same ParamGroup objects and their
	 * item lists.
	 */
	public ParamGroupList(ParamGroupList other)
	{
		groups = new ArrayList<>();
		groups.addAll(other.groups);
	}

	public final int getGroupCount()
	{
		return groups.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for any index outside 0 to getGroupCount() − 1.
	 */
	public final ParamGroup getGroup(int index)
	{
		return groups.get(index);
	}

	public final void addGroup(ParamGroup group)
	{
		groups.add(group);
	}

	/**
	 * Scans the groups in order and returns the first group holding an item with the id, paired
	 * with that item. It returns null when no group has it, and a repeat of the id in a later
	 * group is never returned.
	 */
	public final Pair<ParamGroup, ParamItem> findItemPair(int id)
	{
		for (var group : groups)
		{
			var item = group.findItem(id);
			if (item != null)
			{
				return new Pair<>(group, item);
			}
		}
		return null;
	}

	/**
	 * Sums the item counts of all groups, so an item present in two groups is counted twice.
	 */
	public final int getTotalItemCount()
	{
		int count = 0;
		for (ParamGroup group : groups)
		{
			count += group.items.size();
		}
		return count;
	}

	@Override
	public final Iterator<ParamGroup> iterator()
	{
		return groups.iterator();
	}

	@Override
	public final void forEach(Consumer<? super ParamGroup> action)
	{
		groups.forEach(action);
	}

	@Override
	public final Spliterator<ParamGroup> spliterator()
	{
		return groups.spliterator();
	}
}
