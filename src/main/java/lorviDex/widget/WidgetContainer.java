package lorviDex.widget;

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
}
