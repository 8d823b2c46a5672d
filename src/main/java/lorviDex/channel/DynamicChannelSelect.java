/*
 * A channel selector that follows a script engine property instead of a fixed index. The mode is
 * chosen from the "src" menu: mode 0 tracks the selected channel, mode 1 indexes targets by the
 * SoF index, and mode 2 picks a layout item from layerOffset plus the layer shift. attach picks
 * the property, registers SelectionListener and selects once from the current value. After that,
 * every change re-runs selectByValue. layerOffset is saved as "offset".
 */
package lorviDex.channel;

import java.util.List;

import lorviDex.process.ProcessContext;
import lorviDex.item.Item;
import lorviDex.channel2.Channel;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.script.ScriptEngine;
import lorviDex.info.InfoTable;
import lorviDex.view.MenuNode;

public final class DynamicChannelSelect extends ChannelSelector
{
	private ProcessContext<?> channels;
	private Property<Integer> selectValue;
	private final SelectionListener selectionListener = new SelectionListener();
	/**
	 * Set to -99 in modes 0 and 1, and to the layout item's id in mode 2 when an item is found.
	 */
	int lastIndex;
	public int layerOffset;
	Property<Integer> layerValue;
	
	public DynamicChannelSelect(PresenterSpec spec)
	{
		super("dynChSelect", spec);
	}
	
	@Override
	public String getLabel()
	{
		if (mode == 0)
			return "Selected ch";
		
		if (mode == 1)
			return "Bus master";
		
		return "Ch layer "+ layerOffset;
	}
	
	@Override
	public InfoTable toSettings()
	{
		InfoTable data = super.toSettings();
		data.put("offset", layerOffset);
		return data;
	}
	
	@Override
	public void load(InfoTable globals)
	{
		super.load(globals);
		layerOffset = globals.get("offset", 0);
	}

	@Override
	public void attach()
	{
		if (mode == 0)
		{
			selectValue = host.getScriptEngine().selectedChannel;
		}
		else if (mode == 1)
		{
			// In mode 1 the selection is not resettable.
			resettable = false;
			final ScriptEngine scripts = host.getScriptEngine();
			selectValue = scripts.getSofIndex();
		}
		else if (mode == 2)
		{
			// Current layer
			final ScriptEngine scripts = host.getScriptEngine();
			selectValue = scripts.getLayerPosition();
			layerValue = scripts.getLayerShift();
			// The shift property may be null, in which case layerOffset alone picks the item.
			if (layerValue != null)
			{
				layerValue.addListener(selectionListener);
			}
		}
		else
			return;

		channels = host.getProcessContext();
		
		selectValue.addListener(selectionListener);
		refresh();
		// Makes the initial selection, because listeners only fire on later changes.
		selectionListener.selectByValue(selectValue.getValue());
		setEnabled(true);
	}
	
	@Override
	public void detach()
	{
		super.detach();
		if (selectValue != null)
		{
			selectValue.removeListener(selectionListener);
			selectValue = null;
		}
		// Only mode 2 registered on layerValue.
		if (mode == 2 && layerValue != null)
		{
			layerValue.removeListener(selectionListener);
			layerValue = null;
		}
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode contents = MenuNode.create();
		final MenuNode chMenu = MenuNode.create("Channel");
		chMenu.key = "src";
		
		chMenu.add(MenuNode.create("Selected channel").withValue(0));
		chMenu.add(MenuNode.create("Bus master").withValue(1));
		
		final MenuNode submenu = MenuNode.create("Current layer");
		submenu.key = "offset";
		final MenuNode chLayer = submenu.withValue(2);
		chMenu.add(chLayer);
		// Offsets 0 to 31 are offered.
		for (int i = 0; i < 32; i++)
			chLayer.add(MenuNode.create("Offset "+ i).withValue(i));
		
		contents.add(chMenu);

		final MenuNode follow = MenuNode.create("Follow Sof", "sof");
		follow.type = 0;
		contents.add(follow);

		return contents;
	}
	
	final class SelectionListener implements ChangeListener
	{
		@Override
		public void dataChanged(Object value, Object source)
		{
			// Both watched properties are Integer-typed, so the cast holds.
			final Integer index = (Integer) value;
			selectByValue(index);
		}
		
		public void selectByValue(Integer index)
		{
			if (mode == 1)
			{
				lastIndex = -99;
				// An out-of-range index, for example 3 with two targets, selects no channel.
				if (index >= 0 && index < channels.targets.length)
				{
					selectChannel(channels.targets[index]);
				}
				else
				{
					selectChannel((Channel) null);
				}
				return;
			}
			
			if (mode == 0)
			{
				lastIndex = -99;
				if (index < channels.channels.length && index >= 0)
				{
					selectChannel(channels.channels[index]);
				}
				else
				{
					selectChannel((Channel) null);
				}
				return;
			}

			if (mode == 2)
			{
				// In mode 2 the incoming index is not used; any change just triggers a recompute.
				int targetIndex = layerOffset;
				final ScriptEngine scripts = host.getScriptEngine();
				final List<Item> layerItems = scripts.getLayout().getItems();
				if (layerValue != null)
				{
					// For example, offset 2 with shift 3 selects item 5; a negative or too-large
					// result selects no channel.
					targetIndex += layerValue.getValue();
				}

				if (targetIndex < 0
				 || targetIndex >= layerItems.size())
				{
					selectChannel((Channel) null);
				}
				else
				{
					final Item item = layerItems.get(targetIndex);
					lastIndex = item.id;
					selectChannel(item.source);
				}

				return;
			}
		}
	}
}
