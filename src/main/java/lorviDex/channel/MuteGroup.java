package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;
import lorviDex.value.BooleanValue;
import lorviDex.value.NullValue;
import lorviDex.view.MenuNode;

/**
 * Switches one mute group of the console.
 */
public final class MuteGroup extends ChannelControl
{
	public int index;

	public MuteGroup(PresenterSpec spec)
	{
		super("mutegroup", spec);
	}

	@Override
	public void attach()
	{
		final ProcessContext<?> context = host.getProcessContext();
		if (index >= 0 && index < context.muteGroups.length)
		{
			final BooleanValue state = new BooleanValue(this);
			state.bind(context.muteGroups[index].state);
			valueAdapter = state;
			super.attach();
		}
		else
			valueAdapter = NullValue.INSTANCE;
	}

	@Override
	public String getLabel()
	{
		final ProcessContext<?> context = host.getProcessContext();
		if (index >= 0 && index < context.muteGroups.length)
		{
			final String label = context.muteGroups[index].label.getValue();
			if (label != null && !label.isEmpty())
				return label;
		}
		return "Mute "+ (index + 1);
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode list = MenuNode.create("Mutegroup");
		list.key = "idx";
		final lorviDex.groups.MuteGroup[] groups = host.getProcessContext().muteGroups;
		for (int i = 0; i < groups.length; i++)
			list.add(MenuNode.create(String.valueOf(i + 1)).withValue(i));
		return MenuNode.create().add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("idx", index);
	}

	@Override
	public void load(InfoTable globals)
	{
		index = globals.get("idx", 0);
	}
}
