/*
 * A List whose add, replace and remove events can be observed by registered ListObserver
 * instances.
 */
package lorviDex.observable;

import java.util.List;

public interface ObservableList<T> extends List<T>
{
	void addListener(ListObserver<T> listener);
	void removeListener(ListObserver<T> listener);
}
