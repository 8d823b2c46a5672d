/*
 * Row form of BoxLayout: x and width are the main axis, and y and height are the cross axis. build
 * computes the totals first, then finds the tallest child, and stores both for
 * BoxLayout.setBounds.
 */
package lorviDex.layout2;

import lorviDex.annotation.Attribute;
import lorviDex.geom.PointF;
import lorviDex.node.Child;

public final class RowLayout extends BoxLayout {

    public RowLayout(@Align @Attribute int fitMode, @Attribute float spacing) {
        super(fitMode, spacing);
    }

    @Override protected float getStart()    {return x;}
    @Override protected float getEnd()      {return y;}
    @Override protected float getAvailable(){return width;}
    @Override protected float getCross()    {return height;}

    @Override protected float getChildSize(PointF size) {return size.x;}
    @Override protected float getChildCross(PointF size){return size.y;}

    /**
     * Writes back only y, width and height; x keeps the value stored at the start of
     * BoxLayout.setBounds.
     */
    @Override protected void setBounds(float cross, float main, float crossSize) {
        y = cross;
        width = main;
        height = crossSize;
    }

    @Override protected void placeChild(Child child, float main, float cross, float mainSize, float crossSize) {
        child.setBounds(main, cross, mainSize, crossSize);
    }

    /**
     * Widths 40 and 60 with gap 10 accumulate 50 + 70 = 120, and dropping the trailing gap gives
     * 110 for both fields. A child of width -1 is left out of the sum and turns start into -1.
     */
    @Override protected Placement computeTotals(float gap) {
        float width = 0;
        float height = 0;

        for (Child child : children) {
            PointF size = child.measure();
            if (size.x == -1) height = -1;
            else width += size.x + gap;
        }

        width -= gap;

        Placement totals = new Placement();
        totals.length = width;
        totals.start = height == -1 ? height : width;
        return totals;
    }

    @Override public LayoutNode build() {
        Placement totals = computeTotals(spacing);

        // -1 when any child fills horizontally, so the row then fills too.
        measuredSize.x = totals.start;

        float outY = 0f;
        for (Child child : children) {
            PointF size = child.measure();
            // One filling child makes the row fill vertically, so the scan stops.
            if (size.y == -1) {
                outY = -1;
                break;
            }
            if (size.y > outY) outY = size.y;
        }
        measuredSize.y = outY;

        // Fixed-only width, used to size filling children.
        preferredSize.x = totals.length;
        preferredSize.y = measuredSize.y;
        return this;
    }
}
