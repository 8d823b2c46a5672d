/*
 * Draws one highlighted square per row of a selection matrix and turns a tap on a cell into a new
 * value for that row's property. setEntries flattens the items of every group into one column
 * list, and setRows hands that same list to each RowSelection, so a column number means the same
 * item for every row. draw lets each row place its marker through drawCell. A press and a release
 * on the same cell map the column through the row and write that item's id back to the row's
 * source.
 */
package lorviDex.matrix;

import lorviDex.ui.Dimens;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class CellLayer extends Widget {
    private final List<ParamItem> entries = new ArrayList<>();
    protected float cellSize = 35 * Dimens.unit;
    List<RowSelection> rows;
    private float hoverColumn;
    private float hoverRow;
    private float padding;
    private float cellInnerSize;

    public CellLayer(Navigator stage) {
        super(stage);
    }

    /**
     * Groups are appended in iteration order, so a group of 3 items followed by one of 2 gives
     * columns 0 to 4.
     */
    public final void setEntries(ParamGroupList data) {
        entries.clear();
        for (ParamGroup grp : data) {
            entries.addAll(grp.items);
        }
    }

    @Override
    public final void layout() {

    }

    /**
     * Call after setEntries: each row resolves its current property value against entries, and
     * while the list is empty every row falls back to index -1.
     */
    public final void setRows(List<RowSelection> rows) {
        this.rows = rows;
        for (RowSelection row : rows) {
            row.entries = entries;
            row.setSelected(row.source.getValue());
        }
    }

    @Override
    public final void release() {
        new ClearTask(this). runAndWait();
    }

    @Override
    public final void draw(PoolBatch batch, float paramAlpha) {
        if (rows == null) return;

        // The marker is three quarters of a cell, offset by one unit plus an eighth of a cell;
        // with cellSize 35 and unit 1 that is a 26.25 square starting 5.375 into the cell.
        cellInnerSize = cellSize * 0.75f;
        padding = Dimens.unit + cellSize * 0.125f;

        final int maxRows = rows.size();
        for (int i = 0; i < maxRows; i++) {
            rows.get(i).drawEntry(batch, this, i);
        }
    }

    final void drawCell(PoolBatch batch, int column, int row) {
        final float x = left + padding + cellSize * column;
        final float y = top + padding + cellSize * row;

        batch.setColor(Palette.table.selection);
        batch.draw(font, x,y, cellInnerSize,cellInnerSize);
    }

    @Override
    public final boolean touchDown(float px, float py, int pointer) {

        final float matx = px;
        final float maty = py;

        // The press is mapped straight to a cell by dividing by cellSize, e.g. px 80 with cellSize
        // 35 gives column 2.
        final int col = (int) Math.floor(matx / cellSize);
        final int row = (int) Math.floor(maty / cellSize);
        if (col >= 0 && row >= 0) {
            hoverColumn = col;
            hoverRow = row;
        }

        return true;
    }

    @Override
    public final void touchUp(float px, float py, int pointer) {
        final float matx = px;
        final float maty = py;

        final int col = (int) Math.floor(matx / cellSize);
        final int row = (int) Math.floor(maty / cellSize);
        // only a release on the same cell as the press selects it
        if (col == hoverColumn && row == hoverRow) {
            if (col >= 0 && col < entries.size() && rows != null && row >= 0 & row < rows.size()) {
                final RowSelection rowData = rows.get(row);
                // The row may remap the tapped column before it is used as an index into entries;
                // the item's id is sent with the row as origin.
                int newI = rowData.mapIndex(col);
                int id = entries.get(newI).id;

                rowData.source.setValue(id, rowData);
            }
        }
    }

    @Override
    public final void touchDragged(float px, float py) {

    }
}
