package lorviDex.control2;

import lorviDex.screen.Navigator;

/**
 * Background and title of a strip. It is lit in the error colour while the strip's channel is
 * muted, and leaves touches to the strip.
 */
public final class StripHeader extends BaseControl
{
	public StripHeader(Navigator navigator, String text)
	{
		super(navigator, text);
		setVariant(0);
		clickable = false;
	}

	public void setMuted(boolean muted)
	{
		setState(muted);
	}
}
