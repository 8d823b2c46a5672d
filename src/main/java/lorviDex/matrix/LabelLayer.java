/*
 * Holds the row labels at the left of the matrix, plus the FROM and TO captions with the boxed
 * corner above them. setLabels binds one TextLabel to each property. layout stacks those labels
 * one grid cell apart below the corner and builds the outline of the corner box. draw renders only
 * the row labels, while TableView draws fromLabel, toLabel and labelFont itself. setData only
 * hands the groups on to the shared GridLayer.
 */
package lorviDex.matrix;

import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.render.PoolBatch;
import lorviDex.shape.ShapeBuilder;
import lorviDex.screen.Navigator;
import lorviDex.property.Property;
import lorviDex.settings2.ParamGroupList;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

import java.util.ArrayList;
import java.util.List;

public final class LabelLayer extends Widget {

    final TextLabel fromLabel = new TextLabel(stage, "FROM", 2);
    final TextLabel toLabel = new TextLabel(stage, "TO", 1);
    protected final GridLayer grid;
    private float cellWidth;
    private float cellHeight;
    private List<TextLabel> cells = new ArrayList<>();
    float alpha;
    PolygonRegion labelFont;

    public LabelLayer(Navigator stage, GridLayer grid) {
        super(stage);
        this.grid = grid;
        alpha = Palette.grid.line;
    }

    public final void setData(ParamGroupList data) {
        this.grid.items = data;
    }

    public final void setLabels(Property<String>[] labels) {
        // The previous labels are released before the list is cleared and refilled.
        release();
        cells.clear();
        for (int i = 0; i < labels.length; i++) {
            TextLabel tl = new TextLabel(stage, "");
            tl.bind(labels[i]);
            cells.add(tl);
        }

    }

    @Override
    public final void release() {
        for (TextLabel tl : cells) {
            tl.release();
        }
    }

    @Override
    public final void layout() {
        // The corner is two cells square, 70 with unit 1, and the panel is 120 wide with labels 72
        // wide.
        cellWidth = cellHeight = 2 * 35 * Dimens.unit;

        final float labelLength = Dimens.unit * 12 * 10;
        height = grid.height;
        width = labelLength;

        float labelWidth = labelLength * 0.6f;
        float h = 35 * Dimens.unit;
        fromLabel.setBounds(left + h, top, labelWidth, h);

        toLabel.setBounds(left + h * 0.2f, top + h, labelWidth, h);

        // Row label i starts below the corner, at top + 70*unit + i*grid.cellSize.
        float y = top + cellWidth;
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setBounds(left, y + i * grid.cellSize, labelWidth, h);
        }

        // Outline of the corner region, one unit thick, built as a polygon that TableView draws
        // with the panel's packed color.
        ShapeBuilder sb = new ShapeBuilder(1);
        sb.addRect(left, top, left + width, top + cellHeight, Dimens.unit);
        labelFont = sb.build(font);
    }

    @Override
    public final boolean touchDown(float px, float py, int pointer) {
        return false;
    }

    @Override
    public final void touchUp(float px, float py, int pointer) {

    }

    @Override
    public final void touchDragged(float px, float py) {

    }

    @Override
    public final void draw(PoolBatch batch, float paramAlpha) {
        for (int i = 0; i < cells.size(); i++) {
            TextLabel tl = cells.get(i);
            tl.draw(batch, paramAlpha);
        }
    }
}
