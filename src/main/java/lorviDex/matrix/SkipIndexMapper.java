/*
 * A row whose marker covers two adjacent columns from skipIndex on, and whose taps there can be
 * folded onto a shared column. step is fixed at 1, so its multiply and divide leave indices
 * unchanged.
 */
package lorviDex.matrix;

import lorviDex.property.Property;
import lorviDex.render.PoolBatch;

public final class SkipIndexMapper extends RowSelection {
    private final int step;
    private final int skipIndex;
    public boolean skipEnabled = false;

    public SkipIndexMapper(Property<Integer> source, int skipIndex) {
        super(source);
        step = 1;
        this.skipIndex = skipIndex;
    }

    @Override
    final void drawEntry(PoolBatch batch, CellLayer layer, int row) {
        final int offset = selectedIndex * step;

        layer.drawCell(batch, offset, row);

        if (offset >= skipIndex) {
            layer.drawCell(batch, offset + 1, row);    
        }        
    }
    
    @Override
    public final int mapIndex(int newI) {
        newI /= step;

        // With skipIndex 4 and skipEnabled, column 6 becomes 5 and column 5 stays 5, so both
        // select the same entry; columns below 4 are unchanged.
        if (newI >= skipIndex) {
            if (skipEnabled && (newI % 2 == 0)) {
                newI--;
            }
        }
        return newI;
    }
}
