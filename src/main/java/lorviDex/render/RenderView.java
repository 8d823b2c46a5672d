package lorviDex.render;

import lorviDex.screen.Navigator;
import lorviDex.widget.WidgetContainer;

/**
 * The renderer area of an FX page. It stays empty unless a family's view factory gives a view of
 * its own.
 */
public class RenderView extends WidgetContainer {
	public RenderView(Navigator navigator) {
		super(navigator);
	}
}
