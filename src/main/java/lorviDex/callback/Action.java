/*
 * A single callback with no arguments, which CallbackWaiter runs again on each retry.
 */
package lorviDex.callback;

public interface Action 
{
	void doAction();
}
