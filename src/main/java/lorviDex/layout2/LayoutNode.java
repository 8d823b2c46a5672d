package lorviDex.layout2;

import lorviDex.geom.PointF;
import lorviDex.geom.Rect;
import lorviDex.node.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the layout nodes. {@link #build()} measures the children and returns the node, then
 * {@link #setBounds} places them. The measured size starts at 0; -1 on an axis means fill.
 */
public abstract class LayoutNode implements Child, Measurable {

    public final List<Child> children = new ArrayList<>();
    public final PointF measuredSize = new PointF(0, 0);
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * Share of a weighted parent; not used by the node itself.
     */
    public float weight = 1;
    /**
     * Columns taken in a grid parent; not used by the node itself.
     */
    public int span = 1;

    /**
     * Measures the node from its children. The default keeps the size that was set.
     */
    @Override public LayoutNode build() {
        return this;
    }

    @Override public PointF measure() {
        return measuredSize;
    }

    @Override public Rect getBounds() {
        return new Rect(x, y, width, height);
    }

    @Override public void setWidth(float width) {
        measuredSize.x = width;
    }

    @Override public void setHeight(float height) {
        measuredSize.y = height;
    }

    @Override public void setSize(float width, float height) {
        measuredSize.x = width;
        measuredSize.y = height;
    }
}
