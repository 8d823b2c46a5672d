package lorviDex.observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T>
{
	/**
	 * Guarded by its own monitor. Notifications run while it is held, so a listener changing
	 * listeners on this list during one throws ConcurrentModificationException.
	 */
	protected final List<ListObserver<T>> listeners = new ArrayList<ListObserver<T>>();

	public ObservableArrayList() { }
	public ObservableArrayList(int initialCapacity) { super(initialCapacity); }

	@Override
	public boolean add(T object)
	{
		// Add the object.
		super.add(object);

		// Notify the listener that this object was added
		fireAdded(object, size() - 1, 1);

		// Return true as this will have been added.
		return true;
	}

	@Override
	public void add(int index, T object)
	{
		// Add the object.
		super.add(index, object);
		fireAdded(object, index, 1);
	}

	@Override
	public boolean addAll(Collection<? extends T> collection)
	{
		boolean result;
		int preSize = size();

		// Add the objects.
		result = super.addAll(collection);

		// If objects were added
		if (result)
		{
			// Notify listener that these objects were added.
			fireAdded(null, preSize, size() - preSize);
		}

		// Return true if objects were added.
		return result;
	}

	@Override
	public boolean addAll(int index, Collection<? extends T> collection)
	{
		boolean result;

		// Add the objects to the underlying list.
		result = super.addAll(index, collection);

		// If objects were added
		if (result)
		{
			// Notify listener that these objects were added.
			fireAdded(null, index, collection.size());
		}

		// Return true if objects were added.
		return result;
	}

	/**
	 * Clears the underlying list and notifies the listeners. If the underlying list is
	 * already empty, the listeners are not notified.
	 */
	@Override
	public void clear()
	{
		int previousSize = size();

		// Clear the list.
		super.clear();

		// If the list was not already empty.
		if (previousSize != 0)
		{
			// Notify the listener that all objects were removed.
			fireRemoved(null, 0, previousSize);
		}
	}

	/**
	 * Removes the specified index if within bounds. If the index is out of bounds, an
	 * IndexOutOfBoundsException is thrown, the list is not changed, and the
	 * listeners are not notified.
	 */
	@Override
	public T remove(int index)
	{
		// Check if the index is not within bounds and throw an exception.
		get(index);

		// Takes the listener lock without notifying anyone.
		checkListeners();

		// Remove the element from the underlying array list.
		T result = super.remove(index);

		// Notify that the element was removed.
		fireRemoved(result, index, 1);

		return result;
	}

	/**
	 * Removes the specified object if found in the list. If the object is not found, the
	 * list is not changed and the listeners are not notified.
	 */
	@Override
	public boolean remove(Object object)
	{
		// Find the index of the object
		int index = this.indexOf(object);

		// If it exists we will remove it.
		if (index >= 0)
		{
			// Remove the object.
			this.remove(index);

			// Return true, it was removed.
			return true;
		}
		
		// Return false, it was not removed.
		return false;
	}

	/**
	 * Replaces the element at the specified index if within bounds and notifies the
	 * listeners. If the index is out of bounds, an IndexOutOfBoundsException is
	 * thrown, the list is not changed, and the listeners are not notified.
	 */
	@Override
	public T set(int index, T object)
	{
		// Replace the object at the specified index.
		T oldObject = super.set(index, object);

		// Notify the listener that the object at the specified index was replaced.
		fireReplaced(oldObject, object, index, 1);

		// Return the old object.
		return oldObject;
	}

	@Override
	protected void removeRange(int fromIndex, int toIndex)
	{
		checkListeners();
		
		// Remove the specified range.
		super.removeRange(fromIndex, toIndex);

		// Notify the listener that the specified range was removed.
		fireRemoved(null, fromIndex, toIndex - fromIndex);
	}

	// Notifies the listeners of added elements.
	private void fireAdded(T info, int startIndex, int length)
	{
		// Info is the element for single adds and null for bulk adds.
		synchronized (listeners)
		{
			for (ListObserver<T> listener : listeners)
			{
				// Notify the listener of the change.
				listener.onAdded(info, this, startIndex, length);
			}
		}
	}

	// Notifies the listeners of a replaced element.
	protected final void fireReplaced(T oldInfo, T newInfo, int startIndex, int length)
	{
		synchronized (listeners)
		{
			for (ListObserver<T> listener : listeners)
			{
				// Notify the listener of the change.
				listener.onReplaced(oldInfo, newInfo, this, startIndex, length);
			}
		}
	}

	// Walks the listeners under the lock before a removal; no listener is notified here.
	private void checkListeners()
	{
		synchronized (listeners)
		{
			for (ListObserver<T> listener : listeners)
			{
			}
		}
	}

	private void fireRemoved(T info, int startIndex, int length)
	{
		synchronized (listeners)
		{
			for (ListObserver<T> listener : listeners)
			{
				// Notify the listener of the removed elements.
				listener.onRemoved(info, this, startIndex, length);
			}
		}
	}

	@Override
	public void addListener(ListObserver<T> listener)
	{
		// Add the listener.
		synchronized (listeners) {
			listeners.add(listener);
		}
		listeners.size();
	}

	@Override
	public void removeListener(ListObserver<T> listener)
	{
		// Remove the specified listener.
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}
}
