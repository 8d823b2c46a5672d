/*
 * Builds a +48V label control that starts in variant 1; a tap only dispatches a hint that toggling
 * needs a hold.
 */
package lorviDex.control2;

import lorviDex.events.ChangeDispatcher;
import lorviDex.screen.Navigator;

public final class PhantomPowerControl extends BaseControl
{
	public PhantomPowerControl(Navigator navigator)
	{
		super(navigator, "+48V");
		setVariant(1);
	}
	
	@Override
	public void onClick(int pointer)
	{
		ChangeDispatcher.dispatch("Hold to toggle +48V", 0);
	}
}
