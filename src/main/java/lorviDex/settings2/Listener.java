/*
 * Argument-free callback that BaseNotifier.notifyListeners invokes on each registered listener.
 */
package lorviDex.settings2;

public interface Listener
{
	void onChanged();
}
