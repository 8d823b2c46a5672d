/*
 * Supplies a comparator for a column index and sort direction.
 */
package lorviDex.model2;

import java.util.Comparator;

public interface ComparatorProvider<P>
{
   Comparator<P> getComparator(int columnIndex, boolean ascending);
}
