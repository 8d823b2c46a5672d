/*
 * Receives change events from an ObservableList. startIndex and length give the affected range,
 * and ObservableArrayList passes null info for its bulk changes.
 */
package lorviDex.observable;

public interface ListObserver<T>
{
	void onAdded(T info, ObservableList<T> source, int startIndex, int length);
	void onReplaced(T oldInfo, T newInfo, ObservableList<T> source, int startIndex, int length);
	void onRemoved(T info, ObservableList<T> source, int startIndex, int length);
}
