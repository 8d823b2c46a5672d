/*
 * Builds and places the two-row column header: one label per group on top and one label per item
 * below it, each item taking a square of headerHeight. setData rebuilds all labels and forwards
 * the data to the LabelLayer, layout sizes and places the labels, and draw strokes the separators
 * and draws the labels. layout and draw both read data, so setData has to come first.
 */
package lorviDex.matrix;

import lorviDex.ui.Dimens;
import lorviDex.label.TextLabel;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.settings2.ParamItem;
import lorviDex.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public final class HeaderLayer extends Widget {

    private final List<TextLabel> headerCells = new ArrayList<>();
    private final List<TextLabel> bodyCells = new ArrayList<>();
    private final LabelLayer labelPanel;
    private float headerHeight;
    private ParamGroupList data;
    private float alpha;

    public HeaderLayer(Navigator stage, LabelLayer labelPanel) {
        super(stage);
        this.labelPanel = labelPanel;
        alpha = Palette.grid.line;
    }

    /**
     * Labels are rebuilt from scratch on each call; body labels are appended item by item across
     * groups, so a body label's index equals the flattened column index.
     */
    public final void setData(ParamGroupList data) {
        labelPanel.setData(data);
        this.data = data;
        headerCells.clear();
        bodyCells.clear();

        for (ParamGroup grp : data) {
            TextLabel label = new TextLabel(stage, grp.name);
            headerCells.add(label);
            for (ParamItem li : grp.items) {
                label = new TextLabel(stage, li.label, 0,2);
                bodyCells.add(label);
            }
        }
    }

    @Override
    public final void release() {

    }

    @Override
    public final void layout() {
        headerHeight = 35 * Dimens.unit;

        int max = 0;
        for (ParamGroup grp : data) {
            for (ParamItem li : grp.items) {
                max = Math.max(li.label.length(), max);
            }
        }
        StringBuilder sb = new StringBuilder(max);
        for (int i = 0; i < max; i++) sb.append('X');

        final float totalHeight = headerHeight * 2;

        float x = left;
        // Each group header spans its item count in squares, e.g. 3 items at headerHeight 35 give
        // a label 105 wide.
        for (int i = 0; i < data.getGroupCount(); i++) {
            ParamGroup grp = data.getGroup(i);
            float w = headerHeight * grp.items.size();
            headerCells.get(i).setBounds(x, top, w, headerHeight);
            x += w;
        }

        x = left;

        for (int idx = 0; idx < bodyCells.size(); idx++) {
            TextLabel lbl = bodyCells.get(idx);
            lbl.setBounds(x, top + headerHeight, headerHeight, headerHeight);
            x += headerHeight;
        }

        // Width ends after the last item square; height is fixed at two rows.
        width = x - left;
        height = totalHeight;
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
        batch.setPackedColor(alpha);
        // Horizontal separators under the group row and under the item row.
        float y = top + headerHeight;
        drawLine(batch,left, y, width, 0, Dimens.unit);

        y = top + headerHeight * 2;
        drawLine(batch, left, y, width, 0, Dimens.unit);

        float x = left;
        for (int i = 0; i < data.getGroupCount(); i++) {
            ParamGroup grp = data.getGroup(i);
            float w = headerHeight * grp.items.size();

            // A vertical line at the left edge of each group header, within the top row only.
            drawLine(batch, x, top, 0, headerHeight, Dimens.unit);
            x += w;

            headerCells.get(i).draw(batch, paramAlpha);
        }

        for (int i = 0; i < bodyCells.size(); i++) {
            TextLabel lbl = bodyCells.get(i);
            lbl.draw(batch, paramAlpha);
        }

    }
}
