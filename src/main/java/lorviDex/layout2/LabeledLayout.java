package lorviDex.layout2;

import lorviDex.geom.PointF;
import lorviDex.node.Child;

/**
 * A label over its content, with a background behind the whole section. The content keeps the
 * size it asks for (-1 on an axis fills the rest); the background takes no room of its own.
 */
public final class LabeledLayout extends LayoutNode {

    public final Child label;
    public final Child background;
    public final Child content;

    public LabeledLayout(Child label, Child background, Child content) {
        this.label = label;
        this.background = background;
        this.content = content;
    }

    @Override public LayoutNode build() {
        PointF l = label.measure();
        PointF c = content.measure();
        measuredSize.x = l.x == -1 || c.x == -1 ? -1 : Math.max(l.x, c.x);
        measuredSize.y = l.y == -1 || c.y == -1 ? -1 : l.y + c.y;
        return this;
    }

    @Override public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        background.setBounds(x, y, width, height);
        float labelHeight = Math.max(0, label.measure().y);
        label.setBounds(x, y, width, labelHeight);
        PointF c = content.measure();
        content.setBounds(x, y + labelHeight, c.x == -1 ? width : c.x,
                c.y == -1 ? Math.max(0, height - labelHeight) : c.y);
    }
}
