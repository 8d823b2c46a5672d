/*
 * Grid row whose children are all text labels, each bound to the string property at the same
 * position.
 */
package lorviDex.grid2;

import lorviDex.grid.GridRow;
import lorviDex.label.TextLabel;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

/* grid row consisting of simple labels
 */
public final class SimpleTable<P> extends GridRow<TextLabel, P>
{
   public SimpleTable(Navigator context, int index)
   {
      super(context, index);
   }

   @Override public final void bind(Property<String>[] cells, P value)
   {
      super.bind(cells, value);

      // Needs at least cells.length children.
      for (int i=0; i<cells.length; i++)
         children.get(i).bind(cells[i]);
   }
}
