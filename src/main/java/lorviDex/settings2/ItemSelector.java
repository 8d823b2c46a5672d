/*
 * Resolves a (group, item) pair from index properties and publishes it as its own value. The
 * config's bindings give the slots, and an optional source index picks one slot. That slot's first
 * index is read as the item id and its second as the group id, and both are looked up in the
 * owner's group list. Subscriptions to the source, every slot index and the owner exist only while
 * listeners do, and any change from them repeats the lookup.
 */
package lorviDex.settings2;

import lorviDex.channel2.Channel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.util.Pair;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public class ItemSelector extends BaseProperty<Pair<ParamGroup, ParamItem>> implements ChangeListener, Listener
{
	private Property<Integer> indexSource;
	protected final ConfigData config;
	private final IndexSources[] slots;
	protected final Notifier owner;

	public ItemSelector(Notifier owner, Channel channel)
	{
		super(null);
		config = channel.config;
		slots = config.getBindings();
		this.owner = owner;
	}

	@Override
	public final void addListener(ChangeListener<Pair<ParamGroup, ParamItem>> listener)
	{
		// Subscription happens only on the first listener. It is skipped when there are no slots,
		// since refresh would otherwise index into an empty array.
		if (listeners.size() == 0 && slots.length != 0)
		{
			// The source is fetched again on each first subscription and kept in the field, so
			// unsubscribe detaches that same object.
			indexSource = config.getSecondarySourceAdapter();
			if (indexSource != null)
			{
				indexSource.addListener(this);
			}

			for (var slot : slots)
			{
				Property p;
				if ((p = slot.getFirstIndex()) != null)
				{
					p.addListener(this);
				}
				if ((p = slot.getSecondIndex()) != null)
				{
					p.addListener(this);
				}
			}
			owner.addListener(this);
			// Resyncs right away, because changes made while unsubscribed were not observed.
			refresh();
		}
		super.addListener(listener);
	}

	@Override
	public final void clearListeners()
	{
		super.clearListeners();
		unsubscribe();
	}

	@Override
	public final void removeListener(ChangeListener<Pair<ParamGroup, ParamItem>> listener)
	{
		super.removeListener(listener);
		if (listeners.size() == 0)
		{
			unsubscribe();
		}
	}

	private void unsubscribe()
	{
		if (indexSource != null)
		{
			indexSource.removeListener(this);
		}
		for (var slot : slots)
		{
			Property p;
			if ((p = slot.getFirstIndex()) != null)
			{
				p.removeListener(this);
			}
			if ((p = slot.getSecondIndex()) != null)
			{
				p.removeListener(this);
			}
		}
		owner.removeListener(this);
	}

	private void refresh()
	{
		// Without a source, slot 0 is used; a source value of 2 picks slots[2]. The value must lie
		// within the slots array, or the access throws ArrayIndexOutOfBoundsException.
		final int index = indexSource != null ? indexSource.getValue() : 0;
		final var slot = slots[index];
		applySelection(slot.getFirstIndex(), slot.getSecondIndex());
	}

	/**
	 * With a group id, the search is limited to groups with that id and takes the first item there
	 * with the item id; if nothing matches, the value becomes null. Without a group id,
	 * findItemPair takes the first item with that id in any group, in list order. Without an item
	 * property, the value becomes null. Each call replaces the value, with this as the owner.
	 */
	private void applySelection(Property<Integer> itemProperty, Property<Integer> groupProperty)
	{
		if (itemProperty != null)
		{
			ParamGroupList groups = getGroups();
			int itemId = itemProperty.getValue();
			if (groupProperty != null)
			{
				int groupId = groupProperty.getValue();
				for (ParamGroup group : groups)
				{
					if (group.id == groupId)
					{
						for (ParamItem item : group.items)
						{
							if (item.id == itemId)
							{
								setValue(new Pair<>(group, item), this);
								return;
							}
						}
					}
				}
				setValue(null, this);
			}
			else
			{
				setValue(groups.findItemPair(itemId), this);
			}
		}
		else
		{
			setValue(null, this);
		}
	}

	public ParamGroupList getGroups()
	{
		return owner.getGroups();
	}

	@Override
	public final void onChanged()
	{
		refresh();
	}

	/**
	 * Both callbacks ignore their arguments and read every index again.
	 */
	@Override
	public void dataChanged(Object data, Object owner)
	{
		refresh();
	}
}
