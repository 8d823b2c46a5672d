/*
 * Wraps one child in left, right, top and bottom insets. Measuring adds the insets to the child's
 * size, setBounds gives the child the inner rectangle, and getBounds expands the child's rectangle
 * back out.
 */
package lorviDex.layout2;

import lorviDex.annotation.Attribute;
import lorviDex.geom.Rect;
import lorviDex.geom.PointF;
import lorviDex.node.Child;
import lorviDex.ui.Dimens;

public final class PaddedLayout extends LayoutNode {

    public Child child;
    public float left;
    public float right;
    public float top;
    public float bottom;

    /**
     * Starts with the same default padding on all four sides.
     */
    public PaddedLayout() {setPadding(Dimens.padding);}

    public PaddedLayout(Child child) {
        this();
        this.child = child;
    }

    public @Attribute PaddedLayout setPadding(float u) {
        top = u;
        bottom = u;
        left = u;
        right = u;
        return this;
    }

    public @Attribute PaddedLayout setHorizontalPadding(float u) {
        left = u;
        right = u;
        return this;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        float padLeft = left;
        float padTop = top;
        // Inner box: 100 wide with 8 on each side leaves the child 84 wide, starting at x + 8.
        width  -= padLeft + right;
        height -= padTop + bottom;
        child.setBounds(x + padLeft, y + padTop, width, height);
    }

    @Override public Rect getBounds() {
        // Adjusts the rectangle the child returns and returns that same object.
        Rect r = child.getBounds();
        r.x -= left;
        r.y -= top;
        r.width += left + right;
        r.height += top + bottom;
        return r;
    }

    @Override public LayoutNode build() {
        PointF s = child.measure();

        // -1 (fill) passes through; otherwise padding is added, so a 50 by 20 child with padding 8
        // measures 66 by 36.
        if (s.x == -1) measuredSize.x = -1;
        else measuredSize.x = s.x + left + right;

        if (s.y == -1) measuredSize.y = -1;
        else measuredSize.y = s.y + top + bottom;
        return this;
    }
}
