package lorviDex.wrapping;

import lorviDex.geom.PointF;
import lorviDex.screen.Navigator;
import lorviDex.widget.ActorGroup;
import lorviDex.widget.Widget;

/**
 * A widget that holds one other widget, gives it its own bounds and asks for the size the wrapped
 * widget asks for. Subclasses add behaviour around it, such as click handling.
 */
public class WrapperWidget<T extends Widget> extends ActorGroup<Widget> {
    public final T bars;

    public WrapperWidget(Navigator navigator, T content) {
        super(navigator);
        bars = content;
        addChild(content);
    }

    @Override
    protected void layout() {
        bars.setBounds(left, top, width, height);
    }

    @Override
    public PointF measure() {
        return bars.measure();
    }

    @Override
    public void release() {
        bars.release();
    }
}
