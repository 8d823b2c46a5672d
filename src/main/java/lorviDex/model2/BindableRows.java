/*
 * Mirrors an observable source list as rows, converting each element with toRow and passing
 * inserts, replacements and removals on to one registered listener.
 */
package lorviDex.model2;

import lorviDex.observable.ListObserver;
import lorviDex.observable.ObservableList;

public abstract class BindableRows<T, L> extends RowList<T> implements ListObserver<L>
{
   protected ObservableList<L> source;
   protected ListObserver<Row<T>> listener;

   public final void setSource(ObservableList<L> source)
   {
      this.source	=source;
      // Listening starts before existing elements are copied; elements that convert to null are
      // skipped here, and the listener is not told about these initial rows.
      source.addListener(this);

      for (int i=0; i<source.size(); i++)
      {
         Row<T> row	=toRow(source.get(i));
         if (row!=null)
            add(row);
      }
   }

   public abstract Row<T> toRow(L value);

   // RowCollection
   @Override public final void detach()
   {
      super.detach();
      ObservableList<L> s	=source;
      if (s!=null)
         s.removeListener(this);
   }

   @Override public void onAdded(L value, ObservableList<L> list, int index, int count)
   {
      Row<T> row	=toRow(value);
      add(index, row);

      ListObserver<Row<T>> l	=listener;
      if (l!=null)
         l.onAdded(row, null, index, count);
   }

   @Override public void onReplaced(L oldValue, L newValue, ObservableList<L> list, int index, int count)
   {
      Row<T> row	=toRow(newValue);
      Row<T> old	=set(index, row);

      ListObserver<Row<T>> l	=listener;
      if (l!=null)
         l.onReplaced(old, row, null, index, count);
   }

   @Override public void onRemoved(L value, ObservableList<L> list, int index, int count)
   {
      // Removes from the highest index down so each index stays valid: count 3 at index 5 removes
      // 7, then 6, then 5, each reported on its own with count 1.
      for (int i=count-1; i>=0; i--)
      {
         Row<T> old	=remove(i+index);

         ListObserver<Row<T>> l	=listener;
         if (l!=null)
            l.onRemoved(old, null, i+index, 1);
      }
   }

   @Override public final void addListener(ListObserver<Row<T>> listener)
   {
      this.listener	=listener;
   }

   /**
    * Only one listener is kept, so this clears it whatever observer is passed.
    */
   @Override public final void removeListener(ListObserver<Row<T>> observer)
   {
      listener	=null;
   }
}
