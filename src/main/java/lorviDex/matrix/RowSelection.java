/*
 * Tracks which column a row has selected by listening to an integer property and turning its value
 * into an index in the shared entries list. CellLayer draws the marker at selectedIndex and sends
 * taps back through mapIndex, which here returns the column unchanged.
 */
package lorviDex.matrix;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.settings2.ParamItem;

import java.util.List;

public class RowSelection implements ChangeListener {
    List<ParamItem> entries;
    protected int selectedIndex = -1;
    final Property<Integer> source;

    public RowSelection(Property<Integer> source) {
        this.source = source;
        source.addListener(this);
    }

    void drawEntry(PoolBatch batch, CellLayer layer, int row) {
        layer.drawCell(batch, selectedIndex, row);
    }

    @Override
    public void dataChanged(Object value, Object origin) {
        setSelected((Integer) value);
    }

    /**
     * Needs entries to be set first; the first entry with a matching id wins, and no match gives
     * -1.
     */
    public final void setSelected(Integer value) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).id == value) {
                selectedIndex = i;
                return;
            }
        }
        selectedIndex = -1;
    }

    public int mapIndex(int newI) {
        return newI;
    }
}
