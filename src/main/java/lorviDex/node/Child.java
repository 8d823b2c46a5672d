package lorviDex.node;

import lorviDex.geom.PointF;
import lorviDex.geom.Rect;

/**
 * Something a layout can size and place: a widget or a layout node. A measured size of -1 on an
 * axis means the child fills what it is given.
 */
public interface Child {

    PointF measure();

    void setBounds(float x, float y, float width, float height);

    Rect getBounds();

    void setWidth(float width);

    void setHeight(float height);

    void setSize(float width, float height);
}
