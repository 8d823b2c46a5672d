/*
 * Observable list that also yields each item's string cell properties and can be detached.
 */
package lorviDex.model2;

import lorviDex.observable.ObservableList;
import lorviDex.property.Property;

import java.util.List;

public interface RowCollection<T> extends ObservableList<T>, List<T>
{
   Property<String>[] getCells(T value);
   void detach();
}
