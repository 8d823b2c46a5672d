package lorviDex.channel;

import lorviDex.channel2.Channel;
import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;

/**
 * A command whose target is a channel rather than a value: a channel strip item shows and works
 * the channel it selects. mode says how the channel is chosen.
 */
public abstract class ChannelSelector extends ChannelControl
{
	public int mode;
	public boolean followSof;
	/**
	 * Whether refresh drops the selected channel until the next selection.
	 */
	protected boolean resettable = true;
	private Channel selected;

	public ChannelSelector(String key, PresenterSpec spec)
	{
		super(key, spec);
	}

	protected final void selectChannel(Channel channel)
	{
		if (channel == selected)
			return;
		selected = channel;
		markDirty(true, true);
	}

	/**
	 * Forgets the selected channel, where the selector allows it.
	 */
	protected final void refresh()
	{
		if (resettable)
			selectChannel((Channel) null);
	}

	@Override
	public Object getTarget()
	{
		return selected;
	}

	@Override
	public String getValueText()
	{
		return selected == null ? "" : selected.toString();
	}

	@Override
	public boolean isOn()
	{
		return selected != null;
	}

	@Override
	public void detach()
	{
		selected = null;
		resettable = true;
		super.detach();
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("src", mode);
		globals.put("sof", followSof);
	}

	@Override
	public void load(InfoTable globals)
	{
		mode = globals.get("src", 0);
		followSof = globals.get("sof", false);
	}
}
