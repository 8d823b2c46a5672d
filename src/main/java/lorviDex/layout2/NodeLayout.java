package lorviDex.layout2;

import lorviDex.geom.PointF;
import lorviDex.node.Child;

/**
 * A titled section: an optional title on top, then a header (a divider, a label or a control),
 * then the content, which takes the rest of the height. All three span the full width. A header
 * that fills shares the height with the content by their spans. In layout mode 1 the header is a
 * backdrop: it covers the whole section behind the title and the content.
 */
public final class NodeLayout extends LayoutNode {

    public final Child title;
    public final Child header;
    public final Child content;
    public int layoutMode;
    public float headerSpan = 1;
    public float bodySpan = 1;

    public NodeLayout(Child title, Child header, Child content) {
        super();
        this.title = title;
        this.header = header;
        this.content = content;
    }

    /**
     * A group: the title and the content over a backdrop that covers the whole section
     * (layout mode 1).
     */
    public static NodeLayout group(Child title, Child backdrop, Child content) {
        NodeLayout group = new NodeLayout(title, backdrop, content);
        group.layoutMode = 1;
        return group;
    }

    @Override public LayoutNode build() {
        float outWidth = 0;
        float outHeight = 0;
        for (Child child : new Child[] {title, header, content}) {
            if (child == null) continue;
            PointF s = child.measure();
            outWidth = (outWidth == -1 || s.x == -1) ? -1 : Math.max(outWidth, s.x);
            if (layoutMode == 1 && child == header) continue;
            outHeight = (outHeight == -1 || s.y == -1) ? -1 : outHeight + s.y;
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
        float cursor = y;
        if (title != null) {
            float h = Math.max(0, title.measure().y);
            title.setBounds(x, cursor, width, h);
            cursor += h;
        }
        if (header != null) {
            if (layoutMode == 1) {
                header.setBounds(x, y, width, height);
            } else {
                float h = header.measure().y;
                if (h < 0) {
                    h = (y + height - cursor) * headerSpan / (headerSpan + bodySpan);
                }
                header.setBounds(x, cursor, width, h);
                cursor += h;
            }
        }
        if (content != null) content.setBounds(x, cursor, width, Math.max(0, y + height - cursor));
    }
}
