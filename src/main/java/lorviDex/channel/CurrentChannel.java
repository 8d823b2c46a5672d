package lorviDex.channel;

import lorviDex.process.ProcessContext;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.tree.Source;

/**
 * Control bound to one parameter of the selected channel; it follows the selection.
 */
public final class CurrentChannel extends ChannelBase
{
	private final ChangeListener<Integer> selectionListener = (value, source) -> update();
	private Property<Integer> selection;

	public CurrentChannel(PresenterSpec spec, Source tree)
	{
		super("currentChannel", spec, tree);
	}

	@Override
	public void attach()
	{
		selection = host.getScriptEngine().selectedChannel;
		selection.addListener(selectionListener);
		super.attach();
	}

	@Override
	public void release()
	{
		if (selection != null)
		{
			selection.removeListener(selectionListener);
			selection = null;
		}
		super.release();
	}

	@Override
	public void update()
	{
		final ProcessContext<?> context = host.getProcessContext();
		final int index = host.getScriptEngine().selectedChannel.getValue();
		setChannel(index >= 0 && index < context.channels.length ? context.channels[index] : null);
	}
}
