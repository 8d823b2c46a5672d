/*
 * Blocks the calling thread until the observed property reports a change after an action. The
 * action is repeated up to ten times, and the flag set by dataChanged is checked half a second
 * after each try. With another half-second pause per round, this waits about ten seconds before
 * throwing a TimeoutException.
 */
package lorviDex.callback;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

import java.util.concurrent.TimeoutException;

public final class CallbackWaiter<T> implements ChangeListener<T>
{
	private final Property<T> observable;
	/**
	 * Volatile so a write from the notifying thread is seen by the sleeping loop.
	 */
	private volatile boolean callbackReceived = false;

	public CallbackWaiter(Property<T> observable) { this.observable = observable; }

	public final void awaitCallback(Action action) throws TimeoutException
	{
		observable.addListener(this);
		callbackReceived = false;

		for (int t = 0; t < 10; t++)
		{
			action.doAction();

			try
			{
				Thread.sleep(500);
				
				if (callbackReceived) 
				{
					observable.removeListener(this);
					return;
				}
				
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag and stops retrying; control falls through to the
				// timeout.
				Thread.currentThread().interrupt();
				break;
			}
		}

		observable.removeListener(this);
		throw new TimeoutException("No callback received in time");
	}

	@Override public final void dataChanged(T info, Object source)
	{
		callbackReceived = true;
	}
}
