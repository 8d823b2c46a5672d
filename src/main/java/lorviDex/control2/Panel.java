package lorviDex.control2;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;

/**
 * Channel button: shows a channel's name and reports a click to its panel context with the
 * channel's position in the model.
 */
public class Panel extends BaseControl
{
	/** The bound channel's mode. */
	public int mode;
	private final PanelContext context;

	public Panel(Navigator navigator)
	{
		this(navigator, null);
	}

	public Panel(Navigator navigator, PanelContext context)
	{
		super(navigator, "");
		this.context = context;
		setState(true);
	}

	public void bind(Channel channel, ProcessContext<?> processContext)
	{
		// The link shows the channel's fallback name while it has no name of its own.
		setText(channel.getName().createLink());
		index = channel.mode.index;
	}

	@Override
	public void onClick(int pointer)
	{
		super.onClick(pointer);
		if (context != null)
		{
			context.handleKey(index);
		}
	}
}
