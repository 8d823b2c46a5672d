package lorviDex.observable;

/**
 * A filtered list is a list that only contains elements of the source list that
 * match a particular criteria.
 */
public class FilteredList<T> extends ObservableArrayList<T> implements ListObserver<T>
{
	public interface Filter<T> { public boolean matches(T object); }

	private final ObservableArrayList<T> source;
	private final Filter<T> filter;

	/**
	 * Creates a new filtered list from an existing observable list and a filter to
	 * apply. Elements in the source list are tested against the filter to determine if
	 * they are included in the filter list.
	 *
	 * @param source the source list to include elements from.
	 * @param filter the filter to be applied.
	 */
	public FilteredList(ObservableArrayList<T> source, Filter<T> filter)
	{
		// Set the source and filter.
		this.source = source;
		// No listeners exist yet, so refilter's notifications reach nobody here.
		this.filter = filter;

		// Update the list with the new filter.
		this.refilter();
	}

	/**
	 * Sends one removal notice if the list was not empty, then one add notice per match in source
	 * order.
	 */
	public final void refilter()
	{
		// Remove all and re-add the matching source elements.
		this.clear();

		// For all elements in the source list.
		for (T listElement : this.source)
		{
			// If the filter accepts the element.
			if (this.filter.matches(listElement))
			{
				// Add the element to the filtered list.
				this.add(listElement);
			}
		}
	}
	
	@Override
	public final void addListener(ListObserver<T> listener)
	{
		super.addListener(listener);
		
		// If this was the first observer, we will listen to the source list.
		int count = listeners.size();
		
		// Tracks the source only while it has listeners of its own. Source changes made without
		// them are seen only after refilter.
		if (count == 1)
			this.source.addListener(this);
	}
	
	@Override
	public final void removeListener(ListObserver<T> listener)
	{
		super.removeListener(listener);
		
		// If this was the last observer, we will stop listening to the source list.
		int count = listeners.size();
		
		// Stops tracking the source once it has no listeners. Later source changes need refilter.
		if (count == 0)
			this.source.removeListener(this);
	}

	/**
	 * Matches go to the end whatever their source index. Bulk adds pass null info, so each added
	 * source element is tested.
	 */
	@Override
	public final void onAdded(T info, ObservableList<T> source, int startIndex, int length)
	{
		if (info == null)
		{
			for (T element : this.source.subList(startIndex, startIndex + length))
				if (this.filter.matches(element)) this.add(element);
			return;
		}

		// If the filter accepts the added element.
		if (this.filter.matches(info))
		{
			// Add the object.
			this.add(info);
		}
	}

	@Override
	public final void onReplaced(T oldInfo, T newInfo, ObservableList<T> source, int startIndex, int length)
	{
		// If the filter accepts the element replacing the old element.
		if (this.filter.matches(newInfo))
		{
			// Get the original element's index.
			int index = this.indexOf(oldInfo);

			// If the original object was in the list.
			if (index != -1)
			{
				// Replace it, which notifies the listeners of the replacement.
				this.set(index, newInfo);
			}
			else
			{
				// Add the object.
				this.add(newInfo);
			}
		}
		else // If the filter does not accept the new element.
		{
			// If the old element was in the list.
			if (this.contains(oldInfo))
			{
				// Remove the element.
				this.remove(oldInfo);
			}
		}
	}

	/**
	 * Removes the first equal element only. If none matches, nothing changes. Bulk removals pass
	 * null info, so the list is filtered again from the source.
	 */
	@Override
	public final void onRemoved(T info, ObservableList<T> source, int startIndex, int length)
	{
		if (info == null)
		{
			this.refilter();
			return;
		}

		// Remove the element.
		this.remove(info);
	}
}
