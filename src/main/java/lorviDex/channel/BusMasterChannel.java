package lorviDex.channel;

import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.tree.Source;

/**
 * Control bound to one parameter of the channel whose mix is on the faders (sends on fader).
 */
public final class BusMasterChannel extends ChannelBase
{
	private final ChangeListener<Integer> sofListener = (value, source) -> update();
	private Property<Integer> sof;

	public BusMasterChannel(PresenterSpec spec, Source tree)
	{
		super("busMasterCh", spec, tree);
	}

	@Override
	public void attach()
	{
		sof = host.getScriptEngine().getSofIndex();
		sof.addListener(sofListener);
		super.attach();
	}

	@Override
	public void release()
	{
		if (sof != null)
		{
			sof.removeListener(sofListener);
			sof = null;
		}
		super.release();
	}

	@Override
	public void update()
	{
		final int index = host.getScriptEngine().getSofIndex().getValue();
		setChannel(host.getProcessContext().getBusMaster(index));
	}
}
