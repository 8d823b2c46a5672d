/*
 * Source of change callbacks that also exposes a parameter group list. BaseNotifier keeps the
 * listener list and fans out notifications, leaving getGroups to subclasses.
 */
package lorviDex.settings2;

import java.util.ArrayList;
import java.util.List;

public interface Notifier
{
	void notifyListeners();

	void addListener(Listener listener);

	void removeListener(Listener listener);

	ParamGroupList getGroups();

	abstract class BaseNotifier implements Notifier
	{
		/**
		 * Duplicates are kept, so a listener added twice is called twice and needs two removals.
		 */
		protected final List<Listener> listeners = new ArrayList<>();

		@Override
		public final void addListener(Listener listener)
		{
			listeners.add(listener);
		}

		@Override
		public final void removeListener(Listener listener)
		{
			listeners.remove(listener);
		}

		@Override
		public final void notifyListeners()
		{
			// The loop iterates the ArrayList directly, so adding or removing a listener from
			// inside onChanged can make the iterator throw ConcurrentModificationException.
			for (var listener : listeners)
			{
				listener.onChanged();
			}
		}
	}
}
