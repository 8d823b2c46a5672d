package lorviDex.control;

/**
 * The control a channel routing's input drives; the routing's mode sets how it shows the input.
 */
public class RoutingControl
{
	protected int mode;

	public final void setMode(int mode)
	{
		this.mode = mode;
	}
}
