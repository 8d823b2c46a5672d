/*
 * A control for one entry of the process context's sources. Mode 0 exposes the entry's value
 * property as a float, and any other mode exposes its switch property as a boolean. attach builds
 * and binds the adapter before calling super.attach. An out-of-range index gives the NullValue
 * adapter and skips super.attach. The index and mode are saved as "idx" and "mode" and default to
 * 0 on load.
 */
package lorviDex.channel;

import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.presenter.PresenterSpec;
import lorviDex.info.InfoTable;
import lorviDex.value.BooleanValue;
import lorviDex.value.FloatValue;
import lorviDex.value.NullValue;
import lorviDex.view.MenuNode;

public final class HeadampChannel extends ChannelControl
{
	private int index;
	private int gainMode;

	public HeadampChannel(PresenterSpec spec)
	{
		super("headamps", spec);
	}
	
	@Override
	public final String getLabel()
	{
		// The label is one-based, so index 0 shows "H.amp 1".
		return "H.amp "+ (index + 1);
	}

	@Override
	public final MenuNode createMenu()
	{
		final MenuNode contents = MenuNode.create();
		
		final MenuNode count = MenuNode.create("Headamp");
		count.key = "idx";
		contents.add(count);

		final ProcessContext context = host.getProcessContext();
		final int headampCount = context.sources.length;
		for (int i = 0; i < headampCount; i++)
		{
			// Menu text is one-based while the stored values stay zero-based.
			final MenuNode sub = MenuNode.create(String.valueOf(i+1)).withValue(i);
			sub.type = 0;
			count.add(sub);
		}
		
		final MenuNode modeMenu = MenuNode.create("Value");
		modeMenu.key = "mode";
		contents.add(modeMenu);
		
		final MenuNode gain = MenuNode.create("Gain").withValue(0);
		gain.type = 2;
		modeMenu.add(gain);

		final MenuNode phantom = MenuNode.create("+48V").withValue(1);
		phantom.type = 1;
		modeMenu.add(phantom);

		return contents;
	}
	
	@Override
	public final void attach()
	{
		final ProcessContext context = host.getProcessContext();
		if (index >= 0
		&& index < context.sources.length)
		{
			final ChangeEvent event = context.sources[index];
			// Any gainMode other than 0 binds the switch property.
			if (gainMode == 0)
			{
				final FloatValue float1 = new FloatValue(this);
				float1.bind(event.getValueProperty());
				valueAdapter = float1;
			}
			else
			{
				final BooleanValue boolean1 = new BooleanValue(this);
				boolean1.bind(event.getSwitchProperty());
				valueAdapter = boolean1;
			}
			
			super.attach();
		}
		else
			valueAdapter = NullValue.INSTANCE;
	}

	@Override
	public final void save(InfoTable globals)
	{
		globals.put("idx", index);
		globals.put("mode", gainMode);
	}

	@Override
	public final void load(InfoTable globals)
	{
		index = globals.get("idx", 0);
		gainMode = globals.get("mode", 0);
	}
}
