package lorviDex.layout2;

import lorviDex.geom.PointF;
import lorviDex.node.Child;

/**
 * Holds one child with a weight for a weighted parent, a column span and a minimum size. The child
 * gets the cell's whole box.
 */
public final class Cell extends LayoutNode {

    public Child content;
    private float minWidth;
    private float minHeight;

    public Cell(float weight) {
        super();
        this.weight = weight;
    }

    public final Cell setContent(Child child) {
        content = child;
        return this;
    }

    public final void setMinSize(float width, float height) {
        minWidth = width;
        minHeight = height;
    }

    @Override public LayoutNode build() {
        PointF s = content == null ? new PointF(0, 0) : content.measure();
        measuredSize.x = s.x == -1 ? -1 : Math.max(s.x, minWidth);
        measuredSize.y = s.y == -1 ? -1 : Math.max(s.y, minHeight);
        return this;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = Math.max(width, minWidth);
        this.height = Math.max(height, minHeight);
        if (content != null) content.setBounds(x, y, this.width, this.height);
    }
}
