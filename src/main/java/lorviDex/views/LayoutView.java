package lorviDex.views;

import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

/**
 * Shows a custom layout: its item widgets, each over the whole view unless it places itself.
 */
public final class LayoutView extends WidgetContainer {
    public LayoutView(Navigator navigator) {
        super(navigator);
    }

    @Override
    public void layout() {
        for (Widget child : children) {
            child.setBounds(left, top, width, height);
        }
    }
}
