/*
 * Creates a value panel for a given navigator.
 */
package lorviDex.ui3;

import lorviDex.screen.Navigator;

public interface ScreenFactory {
	public ValuePanel createScreen(Navigator nav);
}
