/*
 * A two-way scrolling table built from four layers: labels on the left, a header on top, a grid
 * behind and a cell layer holding the selections. setData, setRows and setLabels pass data to the
 * layers, and setBounds places every layer using the label panel's width and the header's height.
 * draw clips and translates each group of layers on its own, so the header scrolls only sideways
 * and the row labels only vertically. Touches reach the cell layer unless the view is disabled or
 * the point falls on the header or the label panel.
 */
package lorviDex.matrix;

import com.badlogic.gdx.Gdx;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.property.Property;
import lorviDex.scroll.BidirectionalScroller;
import lorviDex.settings2.ParamGroupList;

import java.util.List;

public final class TableView extends BidirectionalScroller {


    private final GridLayer grid;
    private final CellLayer cellLayer;
    private final LabelLayer labelPanel;
    private final HeaderLayer header;

    public TableView(Navigator stage, int w, int h) {
        super(stage);

        grid = new GridLayer(stage, w, h);
        cellLayer = new CellLayer(stage);

        labelPanel = new LabelLayer(stage, grid);
        header = new HeaderLayer(stage, labelPanel);

        // Only the cell layer is added as an item; the other layers are drawn and released
        // directly by this class.
        addItem(cellLayer);

        setListener(this);
    }

    @Override
    public final void release() {
        super.release();
        grid.release();
        cellLayer.release();
        labelPanel.release();
        header.release();
    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {

        // The label panel and header are placed first because the grid and cell layer below are
        // positioned from their width and height.
        labelPanel.setBounds(x, y, width, 2000);
        header.setBounds(x + labelPanel.width, y, 2000, 2000);

        float grw = grid.getTotalWidth();

        grid.offsetX = x;
        grid.offsetY = y + header.height;

        grid.columnStart = labelPanel.width + x;
        grid.rowStart = y + header.height  * 0.5f;

        // The grid's height is cellSize times columnCount plus the header height, e.g. 4 columns
        // of 35 under a 70 header give 210.
        grid.setBounds(x + labelPanel.width, y, header.width, grw + header.height);
        cellLayer.setBounds(x + labelPanel.width, y + header.height, header.width, grw);

        super.setBounds(x, y, width, height);
    }

    @Override
    public final void draw(PoolBatch batch, float parentAlpha) {

        // labels
        LabelLayer ll = labelPanel;
        batch.setPackedColor(ll.alpha);
        batch.draw(ll.labelFont, 0, 0);
        ll.fromLabel.draw(batch, parentAlpha);
        ll.toLabel.draw(batch, parentAlpha);


        // header and grid, scrolled horizontally only
        lorviDex.render.PooledSpriteBatch api = batch.obtainEntry().spriteBatch;
        // Scissor y counts from the bottom of the screen, so the view's top and height are flipped
        // against the screen height; scis2 is the right edge of the label panel, which keeps
        // content scrolled sideways off the labels.
        int scis1 = Math.round(Gdx.graphics.getHeight() - height - top);
        int scis2 = (int) (labelPanel.left + labelPanel.width);
        api.setScissor(
                scis2, scis1,
                (int) (width - scis2 + left), (int) height + (int) top
        );

        transform.setToTranslation(offsetX, 0, 0);
        api.setTransformMatrix(transform);
        api.begin();

        grid.draw(batch, parentAlpha);
        grid.drawRows(batch);

        header.draw(batch, parentAlpha);

        // row lines and labels, scrolled vertically only
        api = batch.obtainEntry().spriteBatch;
        api.setScissor((int) left, scis1, (int) width, (int) (height - header.height));

        transform.setToTranslation(0, offsetY, 0);
        api.setTransformMatrix(transform);
        api.begin();

        grid.drawColumns(batch);

        ll.draw(batch, parentAlpha);

        // cells, scrolled in both directions
        api = batch.obtainEntry().spriteBatch;
        // Cells get both scroll offsets and are clipped to the right of the label panel.
        transform.setToTranslation(offsetX, offsetY, 0);
        api.setTransformMatrix(transform);

        api.setScissor(
                scis2, scis1,
                (int) (width - scis2 + left), (int) (height - header.height)
        );
        api.begin();

        cellLayer.draw(batch, parentAlpha);

        batch.obtainEntry().spriteBatch.begin();

        drawScrollBar(batch);
    }

    private boolean isOccluded(int x, int y) {
        
        final float px = x;
        final float py = y + offsetY;
        final float px0 = x + offsetX;
        
        // The header is tested with the vertical scroll added. The label panel is tested only on
        // x, with the horizontal scroll added, at its own top so y never rules it out.
        if (header.contains(px, py)) return true;
        if (labelPanel.contains(px0, labelPanel.top)) return true;
        return false;
    }

    @Override
    public final void onContentDown(int x, int y, int pointer, int button) {
        if (enabled && !isOccluded(x,y)) {
            cellLayer.touchDown(x, y, pointer, button);
        }
    }

    @Override
    public final void onContentUp(int x, int y, int pointer, int button) {
        if (enabled && !isOccluded(x,y)) {
            cellLayer.touchUp(x, y, pointer, button);
        }
    }

    @Override
    public final void onContentDrag(int screenX, int screenY, int pointer) {
        if (enabled && !isOccluded(screenX, screenY)) {
            cellLayer.touchDragged(screenX, screenY, pointer);
        }
    }


    /**
     * Call before setRows: the header also passes data to the label panel, and the cell layer
     * needs its entries before rows resolve their selection.
     */
    public final void setData(ParamGroupList data) {
        header.setData(data);
        grid.items = data;
        cellLayer.setEntries(data);
    }

    public final void setRows(List<RowSelection> rows) {
        cellLayer.setRows(rows);
    }

    public final void setLabels(Property<String>[] labels) {
        labelPanel.setLabels(labels);
    }
}
