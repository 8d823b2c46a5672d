/*
 * Base for diagram widgets: a widget container that acts as a `Drawable` and ignores collapse
 * requests.
 */
package lorviDex.diagram;

import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

public abstract class BaseWidget extends WidgetContainer implements Drawable {
    public BaseWidget(Navigator navigator) {
        super(navigator);
    }

    @Override
    public final void setCollapsed(boolean value) {
    }

}
