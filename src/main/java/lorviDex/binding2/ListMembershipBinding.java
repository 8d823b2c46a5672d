package lorviDex.binding2;

import java.util.List;
import lorviDex.property.BaseProperty;

/**
 * Boolean property bound to membership in specific item in List
 * @param <T> type of list
 */
public final class ListMembershipBinding<T> extends BaseProperty
{
    private final List<T> list;
    private final T item;

    @Override
    public final void setValue(final Object newValue, final Object src)
    {
        updateMembership((Boolean) newValue, src);
    }

    /**
     * Create ListMembershipBinding
     * @param list       list
     * @param listItem   item
     */
    public ListMembershipBinding(final List<T> list, final T listItem)
    {
        super(Boolean.FALSE);
        this.list = list;
        item = listItem;
        // Seeds the flag from what the list holds now. A null src marks this as an initial update.
        updateMembership(list.contains(listItem), null);
    }

    private void updateMembership(final Boolean isMember, final Object src)
    {
        if (isMember)
        {
            // This check keeps the item from being added a second time.
            if (!list.contains(item))
            {
                list.add(item);
            }
        }
        else
        {
            // List.remove(Object) drops only the first matching element.
            list.remove(item);
        }
        // The flag is stored after the list changes, so listeners see the list already updated.
        super.setValue(isMember, src);
    }
}
