/*
 * Builds a grid row widget for an index and column specifications.
 */
package lorviDex.model2;

import lorviDex.grid.ColumnSpec;
import lorviDex.grid.GridRow;
import lorviDex.screen.Navigator;

public interface RowFactory<P>
{
   GridRow<?, P> createRow(Navigator context, int index, ColumnSpec[] columns);
}
