package lorviDex.channel;

import lorviDex.channel2.Channel;
import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;
import lorviDex.view.MenuNode;

/**
 * Selects one fixed channel for a channel strip item.
 */
public final class ChannelSelect extends ChannelSelector
{
	public int channelIndex;

	public ChannelSelect(PresenterSpec spec)
	{
		super("chSelect", spec);
	}

	@Override
	public String getLabel()
	{
		return "Ch "+ (channelIndex + 1);
	}

	@Override
	public void attach()
	{
		final ProcessContext<?> context = host.getProcessContext();
		selectChannel(channelIndex >= 0 && channelIndex < context.channels.length
				? context.channels[channelIndex] : null);
		super.attach();
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode contents = MenuNode.create();
		final MenuNode list = MenuNode.create("Channel");
		list.key = "ch";
		int i = 0;
		for (Channel c : host.getProcessContext().channels)
			list.add(MenuNode.create(c.toString()).withValue(i++));
		return contents.add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		super.save(globals);
		globals.put("ch", channelIndex);
	}

	@Override
	public void load(InfoTable globals)
	{
		super.load(globals);
		channelIndex = globals.get("ch", 0);
	}
}
