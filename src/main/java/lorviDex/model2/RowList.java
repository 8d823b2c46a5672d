/*
 * Plain list of rows whose cells come from the rows themselves; its listener and detach methods do
 * nothing, so it never reports changes.
 */
package lorviDex.model2;

import lorviDex.observable.ListObserver;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

import java.util.ArrayList;

public class RowList<T> extends ArrayList<Row<T>> implements RowCollection<Row<T>>
{
   @Override public final Property<String>[] getCells(Row<T> value)
   {
      return ((Row<?>) value).cells;
   }

   public final void addRow(T value, String... cells)
   {
      add(newRow(value, cells));
   }

   /**
    * Wraps each string as its own property, so the cells array has exactly one entry per argument.
    */
   public static Row newRow(Object value, String... cells)
   {
      Row row	=new Row();
      row.value   =value;
      row.cells	=new Property[cells.length];
      for (int i=0; i<cells.length; i++)
         row.cells[i]	=BaseProperty.ofString(cells[i]);
      return row;
   }

   @Override public void detach()
   {
   }

   @Override public void addListener(ListObserver<Row<T>> observer)
   {
   }

   @Override public void removeListener(ListObserver<Row<T>> observer)
   {
   }
}
