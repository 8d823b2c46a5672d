package lorviDex.control2;

import lorviDex.screen.Navigator;

/**
 * Push button. A click reports the id given at construction to the click listener. The list
 * constructor leaves the fill to setState, which shows whether the button is the chosen one.
 */
public class Button extends BaseControl
{
	public Button(Navigator navigator, String text, int id)
	{
		super(navigator, text, theme.buttonColors.first);
		index = id;
		// Without a bound property a push button always shows its on fill.
		setState(true);
	}

	public Button(Navigator navigator, String text, float color, ControlFactory labelFactory)
	{
		super(navigator, text, color, labelFactory);
	}
}
