package lorviDex.control2;

import lorviDex.screen.Navigator;

/**
 * Channel state button, such as a mute or solo switch; it is lit in the error colour while on.
 */
public class ChannelControl extends BaseControl
{
	public ChannelControl(Navigator navigator)
	{
		this(navigator, "");
	}

	public ChannelControl(Navigator navigator, String text)
	{
		super(navigator, text);
		setVariant(0);
	}
}
