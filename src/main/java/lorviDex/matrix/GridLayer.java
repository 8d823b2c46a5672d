/*
 * Paints the striped background and the thin lines of the matrix. TableView sets offsetX, offsetY,
 * columnStart and rowStart, then calls draw, drawRows and drawColumns in separately clipped
 * passes. Stripes are as wide as each group's item count times cellSize, so they follow the same
 * column order as the cell layer. items must be set before draw.
 */
package lorviDex.matrix;

import lorviDex.ui.Dimens;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.widget.Widget;

public final class GridLayer extends Widget {
    private final int columnCount;
    private final int rowCount;
    private final float lineWidth;
    ParamGroupList items;
    private final float tickLength;
    protected float cellSize;
    float offsetX;
    float offsetY;
    float columnStart;
    float rowStart;
    private float extent;

    public GridLayer(Navigator stage, int rowCount, int columnCount) {
        super( stage);
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        lineWidth = Palette.grid.line;

        tickLength = 2 * Dimens.unit;
        cellSize = 35 * Dimens.unit;
    }

    @Override
    public final void release() {

    }

    @Override
    public final void layout() {
        // Length of the strips drawn by drawColumns, measured from offsetX; with left 120, offsetX
        // 0, rowCount 4 and cellSize 35 it is 260.
        extent = left - offsetX + rowCount * cellSize;
    }

    @Override
    public final boolean touchDown(float px, float py, int pointer) {
        return false;
    }

    public final float getTotalWidth() {
        return cellSize * columnCount;
    }

    /**
     * Draws columnCount strips tickLength thick and extent long, stepping one cellSize down from
     * offsetY each time.
     */
    public final void drawColumns(PoolBatch batch) {
        float y = offsetY;
        batch.setPackedColor(lineWidth);
        for (int i = 0; i < columnCount; i++) {
            batch.draw(font, offsetX, y, extent, tickLength);
            y += cellSize;
        }
    }

    /**
     * Draws rowCount strips tickLength wide and the full widget height, stepping one cellSize
     * right from columnStart.
     */
    public final void drawRows(PoolBatch batch) {
        float x = columnStart;
        batch.setPackedColor(lineWidth);
        for (int i = 0; i < rowCount; i++) {
            batch.draw(font, x, rowStart, tickLength, height);
            x += cellSize;
        }
    }

    @Override
    public final void touchUp(float px, float py, int pointer) {

    }

    @Override
    public final void touchDragged(float px, float py) {

    }

    @Override
    public final void draw(PoolBatch batch, float paramAlpha) {
        float x = left;
        final float y = top;
        final float h = height;

        // alternating background stripe per parameter group
        for (int i = 0; i < items.getGroupCount(); i++) {
            batch.setColor((i % 2 == 0) ? Palette.table.evenColumn : Palette.table.oddColumn);

            ParamGroup group = items.getGroup(i);
            final float w = group.items.size() * cellSize;
            batch.draw(font, x,y, w,h);
            x += w;
        }
    }
}
