/*
 * Binds ChannelBase to one channel picked by sourceIndex from the process context's channels.
 * update selects that channel, or none when the index is out of range, and extends the inherited
 * menu with a "Channel" list whose values are the array positions.
 */
package lorviDex.channel;

import lorviDex.process.ProcessContext;
import lorviDex.channel2.Channel;
import lorviDex.tree.Source;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.MenuNode;

public final class FixedChannel extends ChannelBase
{
	public FixedChannel(PresenterSpec spec, Source tree)
	{
		super("fixedCH", spec, tree);
	}
	
	@Override
	protected final void update()
	{
		final ProcessContext context = host.getProcessContext();

		if (sourceIndex >= 0
		&& sourceIndex < context.channels.length)
		{
			final Channel ch = context.channels[sourceIndex];
			setChannel(ch);
		}
		else
			setChannel((Channel) null);
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode contents = super.createMenu();
		
		final MenuNode list2 = MenuNode.create("Channel");
		list2.key = "source";
		// Inserted at position 0 so that the channel choice precedes the inherited menus.
		contents.children.add(0, list2);
		
		final ProcessContext context = host.getProcessContext();
		Channel[] list = context.channels;

		int i = 0;
		for (Channel c: list)
		{
			list2.add(MenuNode.create(c.toString()).withValue(i++));
		}
			
		return contents;
	}
}
