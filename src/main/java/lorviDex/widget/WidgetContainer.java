package lorviDex.widget;

import lorviDex.layout2.LayoutFactory;
import lorviDex.screen.Navigator;

/**
 * Class to contain UI components.
 */
public class WidgetContainer extends ActorGroup<Widget> {

	/**
	 * Takes only the navigator. Children are added afterwards through addWidget.
	 */
	public WidgetContainer(final Navigator navigator) {
		super(navigator);
	}

	/**
	 * Layouts that turn with the container's shape: a narrow one stacks what a wide one puts in
	 * a row.
	 */
	public final LayoutFactory layoutFactory() {
		return new LayoutFactory(width, height);
	}
}
