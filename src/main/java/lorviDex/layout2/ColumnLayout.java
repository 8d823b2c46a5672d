/*
 * Column form of BoxLayout: y and height are the main axis, and x and width are the cross axis.
 * build measures the children into measuredSize and preferredSize, which BoxLayout.setBounds reads
 * later.
 */
package lorviDex.layout2;

import lorviDex.annotation.Attribute;
import lorviDex.geom.PointF;
import lorviDex.node.Child;

public final class ColumnLayout extends BoxLayout {

    public ColumnLayout(@Align @Attribute int fitMode, @Attribute float spacing) {
        super(fitMode, spacing);
    }

    @Override protected float getStart() {return y;}
    @Override protected float getEnd() {return x;}
    @Override protected float getAvailable() {return height;}
    @Override protected float getCross() {return width;}

    @Override protected float getChildSize(PointF size) {
        return size.y;
    }

    @Override protected float getChildCross(PointF size){return size.x;}

    /**
     * Writes back only x, width and height; y keeps the value stored at the start of
     * BoxLayout.setBounds.
     */
    @Override protected void setBounds(float cross, float main, float crossSize) {
        x = cross;
        width = crossSize;
        height = main;
    }

    @Override protected void placeChild(Child child, float main, float cross, float mainSize, float crossSize) {
        // Turns main/cross back into x, y, width, height order.
        child.setBounds(cross, main, crossSize, mainSize);
    }

    /**
     * Sums child heights plus one gap each, then drops the trailing gap: heights 20, 30 and -1
     * with gap 5 give length 55 and start -1, because the filling child marks the whole column as
     * filling.
     */
    @Override protected Placement computeTotals(float gap) {
        float height = 0;
        float width = 0;

        for (Child child : children) {
            PointF size = child.measure();
            if (size.y == -1) width = -1;
            else height += size.y + gap;
        }

        height -= gap;

        Placement totals = new Placement();
        totals.length = height;
        totals.start = width == -1 ? width : height;
        return totals;
    }

    @Override public LayoutNode build() {
        PointF size = measuredSize;

        float outX = 0f;
        for (Child child : children) {
            PointF childSize = child.measure();
            // A child that fills the width makes the column fill it too.
            if (childSize.x == -1) {
                outX = -1;
                break;
            }
            if (childSize.x > outX) outX = childSize.x;
        }
        size.x = outX;

        Placement totals = computeTotals(spacing);
        measuredSize.y = totals.start;

        // Keeps the fixed-only height so that setBounds can size filling children.
        preferredSize.x = measuredSize.x;
        preferredSize.y = totals.length;
        return this;
    }
}
