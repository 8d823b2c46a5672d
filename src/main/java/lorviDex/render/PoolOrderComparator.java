/*
 * Orders PoolEntry objects by ascending order. The values are never negative, so the subtraction
 * can't overflow.
 */
package lorviDex.render;

import java.util.Comparator;

final class PoolOrderComparator implements Comparator
{
    final RenderPool owner;
    
    PoolOrderComparator(final RenderPool owner) {
        this.owner = owner;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((PoolEntry)o).order - ((PoolEntry)o2).order;
    }
}
