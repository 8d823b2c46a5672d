package lorviDex.control2;

import lorviDex.label.TextLabel;
import lorviDex.screen.Navigator;

/**
 * Creates a label for a screen.
 */
public interface ControlFactory
{
	/**
	 * Builds the label for the given screen with the given title.
	 */
	TextLabel create(Navigator screen, String title);
}
