package lorviDex.channel;

import lorviDex.channel2.Channel;
import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A button that selects one channel; it shows on while that channel is selected.
 */
public final class SelectChannel extends ViewNode
{
	public int channelIndex;
	private final ChangeListener<Integer> selectionListener = (value, source) -> markDirty(true, false);
	private Property<Integer> selection;

	public SelectChannel(PresenterSpec spec)
	{
		super("selectCh", spec);
	}

	@Override
	public void attach()
	{
		selection = host.getScriptEngine().selectedChannel;
		selection.addListener(selectionListener);
		super.attach();
	}

	@Override
	public void detach()
	{
		if (selection != null)
		{
			selection.removeListener(selectionListener);
			selection = null;
		}
		super.detach();
	}

	@Override
	public boolean press(boolean down)
	{
		if (!down)
			return false;
		host.getScriptEngine().selectedChannel.setValue(channelIndex, this);
		return true;
	}

	@Override
	public boolean isOn()
	{
		return host.getScriptEngine().selectedChannel.getValue() == channelIndex;
	}

	@Override
	public void toggle()
	{
		press(true);
	}

	@Override
	public String getLabel()
	{
		final ProcessContext<?> context = host.getProcessContext();
		return channelIndex >= 0 && channelIndex < context.channels.length
				? "Select "+ context.channels[channelIndex] : "Select";
	}

	@Override
	public String getValueText()
	{
		return isOn() ? "On" : "Off";
	}

	@Override
	public float getValue()
	{
		return isOn() ? 1 : 0;
	}

	@Override
	public void setValue(float value)
	{
		if (value >= 0.5f)
			press(true);
	}

	@Override
	public void adjust(int steps)
	{
	}

	@Override
	public void setIndex(int index)
	{
		channelIndex = index;
		markDirty(true, true);
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode list = MenuNode.create("Channel");
		list.key = "ch";
		int i = 0;
		for (Channel c : host.getProcessContext().channels)
			list.add(MenuNode.create(c.toString()).withValue(i++));
		return MenuNode.create().add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("ch", channelIndex);
	}

	@Override
	public void load(InfoTable globals)
	{
		channelIndex = globals.get("ch", 0);
	}
}
