package lorviDex.layout2;

import lorviDex.geom.PointF;
import lorviDex.node.Child;
import lorviDex.ui.Dimens;

/**
 * Places children left to right at their measured size and wraps to a new row when the next child
 * would pass the maximum width. A child that fills its width takes a whole row.
 */
public final class Chain extends LayoutNode {

    private final float gap;
    private float maxWidth = -1;

    public Chain() {
        this(Dimens.gap);
    }

    public Chain(float gap) {
        super();
        this.gap = gap;
    }

    public final void add(Child child) {
        children.add(child);
    }

    /**
     * Sets the width rows wrap at; -1 keeps every child in one row.
     */
    public final void setMaxWidth(float width) {
        maxWidth = width;
    }

    @Override public LayoutNode build() {
        flow(false);
        return this;
    }

    /**
     * The extent of the children as they wrap at the current maximum width.
     */
    @Override public PointF measure() {
        flow(false);
        return measuredSize;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        maxWidth = width;
        flow(true);
    }

    private void flow(boolean place) {
        float rowX = 0;
        float rowY = 0;
        float rowHeight = 0;
        float extent = 0;
        for (Child child : children) {
            PointF s = child.measure();
            float w = s.x;
            float h = s.y < 0 ? 0 : s.y;
            if (w < 0) w = maxWidth < 0 ? 0 : maxWidth;
            if (rowX > 0 && maxWidth >= 0 && rowX + w > maxWidth) {
                rowY += rowHeight + gap;
                rowX = 0;
                rowHeight = 0;
            }
            if (place) child.setBounds(x + rowX, y + rowY, w, h);
            rowX += w;
            extent = Math.max(extent, rowX);
            rowX += gap;
            rowHeight = Math.max(rowHeight, h);
        }
        measuredSize.x = extent;
        measuredSize.y = children.isEmpty() ? 0 : rowY + rowHeight;
    }
}
