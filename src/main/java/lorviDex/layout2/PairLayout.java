/*
 * Overlays a second child on a first. The first child is laid out and measured as the whole pair,
 * and the second is placed over it.
 */
package lorviDex.layout2;

import lorviDex.geom.Rect;
import lorviDex.geom.PointF;
import lorviDex.node.Child;

public final class PairLayout extends LayoutNode {

    public Child first;
    public Child second;

    public boolean swapped;
    public float fixedSize = -1;

    public PairLayout() {}

    public PairLayout(Child first, Child second) {
        this.first = first;
        this.second = second;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        first.setBounds(x, y, width, height);
        // swapped gives the second child the full box instead of tracking the first.
        if (swapped) {second.setBounds(x, y, width, height); return;}

        Rect r = first.getBounds();
        // A negative fixedSize, with -1 as the default, matches the first child's laid-out height.
        float fillHeight = fixedSize >= 0 ? fixedSize : r.height;
        second.setBounds(r.x, r.y, r.width, fillHeight);
    }

    /**
     * Measure and size calls go only to the first child.
     */
    @Override public PointF measure() {return first.measure();}
    @Override public void setHeight(float height) {first.setHeight(height);}
    @Override public void setWidth(float width) {first.setWidth(width);}
    @Override public void setSize(float width, float height) {first.setSize(width, height);}
    /**
     * build does no measuring of its own.
     */
    @Override public LayoutNode build() {return this;}
}
