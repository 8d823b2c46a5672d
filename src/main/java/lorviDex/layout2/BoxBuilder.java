package lorviDex.layout2;

import lorviDex.geom.PointF;
import lorviDex.node.Child;

/**
 * Docks up to four children on the sides of a content child. Top and bottom span the full width
 * at their measured height; left and right sit between them at their measured width; the content
 * takes what is left. Parts are separated by the spacing.
 */
public class BoxBuilder extends LayoutNode {

    protected float spacing;
    /**
     * Where {@link #add} docks: 1 on the left, anything else on top.
     */
    public int mode;
    public Child content;
    public Child top;
    public Child bottom;
    public Child left;
    public Child right;

    public BoxBuilder(float spacing) {
        super();
        this.spacing = spacing;
    }

    public void setTop(Child node) {top = node;}

    public void setBottom(Child node) {bottom = node;}

    public void setLeft(Child node) {left = node;}

    public void setRight(Child node) {right = node;}

    /**
     * Docks the child at the leading side of the mode's axis.
     */
    public final void add(Child node) {
        if (mode == 1) setLeft(node);
        else setTop(node);
    }

    /**
     * A side that fills on its own axis reads as -1, which makes the whole box fill on that axis.
     */
    @Override public LayoutNode build() {
        float middleWidth = 0;
        float middleHeight = 0;
        int parts = 0;
        for (Child child : new Child[] {left, content, right}) {
            if (child == null) continue;
            PointF s = child.measure();
            middleWidth = (middleWidth == -1 || s.x == -1) ? -1 : middleWidth + s.x;
            middleHeight = (middleHeight == -1 || s.y == -1) ? -1 : Math.max(middleHeight, s.y);
            ++parts;
        }
        if (middleWidth != -1 && parts > 1) middleWidth += spacing * (parts - 1);

        float outWidth = middleWidth;
        float outHeight = middleHeight;
        for (Child child : new Child[] {top, bottom}) {
            if (child == null) continue;
            PointF s = child.measure();
            outWidth = (outWidth == -1 || s.x == -1) ? -1 : Math.max(outWidth, s.x);
            outHeight = (outHeight == -1 || s.y == -1) ? -1 : outHeight + s.y + (parts > 0 ? spacing : 0);
            parts = 1;
        }
        measuredSize.x = outWidth;
        measuredSize.y = outHeight;
        return this;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        float innerY = y;
        float innerHeight = height;
        if (top != null) {
            float h = sideSize(top.measure().y, innerHeight);
            top.setBounds(x, innerY, width, h);
            innerY += h + spacing;
            innerHeight -= h + spacing;
        }
        if (bottom != null) {
            float h = sideSize(bottom.measure().y, innerHeight);
            bottom.setBounds(x, innerY + innerHeight - h, width, h);
            innerHeight -= h + spacing;
        }
        float innerX = x;
        float innerWidth = width;
        if (left != null) {
            float w = sideSize(left.measure().x, innerWidth);
            left.setBounds(innerX, innerY, w, innerHeight);
            innerX += w + spacing;
            innerWidth -= w + spacing;
        }
        if (right != null) {
            float w = sideSize(right.measure().x, innerWidth);
            right.setBounds(innerX + innerWidth - w, innerY, w, innerHeight);
            innerWidth -= w + spacing;
        }
        if (content != null) {
            content.setBounds(innerX, innerY, Math.max(0, innerWidth), Math.max(0, innerHeight));
        }
    }

    /**
     * A side that fills takes all the space when there is no content, and half of it otherwise.
     */
    private float sideSize(float measured, float available) {
        if (measured >= 0) return Math.min(measured, Math.max(0, available));
        return content == null ? Math.max(0, available) : Math.max(0, available) * .5f;
    }
}
