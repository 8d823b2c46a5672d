package lorviDex.channel;

import java.util.List;

import lorviDex.info.InfoTable;
import lorviDex.mapping.MidiEvent;
import lorviDex.midi.MidiManager;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A button that makes action labelIndex the only active action of a MIDI control. The control is
 * the one named key on the device, or the one at controllerIndex when key is null.
 */
public final class ActionLayerChange extends ControllerNode
{
	public int labelIndex;
	public String key;

	public ActionLayerChange(PresenterSpec spec)
	{
		super("actionLayerChange", spec);
	}

	/**
	 * Takes changed settings into use.
	 */
	public void update()
	{
		if (isAttached())
			attach();
		markDirty(true, true);
	}

	@Override
	public void attach()
	{
		super.attach();
		if (key != null && (controller == null || !key.equals(controller.name)))
		{
			controller = null;
			final MidiManager midi = host.getMidiManager();
			if (midi != null && deviceIndex >= 0 && deviceIndex < midi.devices.size())
			{
				for (MidiEvent event : midi.devices.get(deviceIndex).context.events)
					if (key.equals(event.name))
					{
						controller = event;
						break;
					}
			}
		}
	}

	@Override
	public boolean press(boolean down)
	{
		if (!down || controller == null)
			return false;
		final List<ViewNode> actions = controller.getActions();
		for (int i = 0; i < actions.size(); i++)
		{
			final boolean on = i == labelIndex;
			if (actions.get(i).isActive() != on)
				actions.get(i).activeProperty.setValue(on, this);
		}
		markDirty(true, false);
		return true;
	}

	@Override
	public boolean isOn()
	{
		if (controller == null)
			return false;
		final List<ViewNode> actions = controller.getActions();
		return labelIndex >= 0 && labelIndex < actions.size() && actions.get(labelIndex).isActive();
	}

	@Override
	public void toggle()
	{
		press(true);
	}

	@Override
	public String getLabel()
	{
		if (controller != null && labelIndex >= 0 && labelIndex < controller.getActions().size())
			return controller.getActions().get(labelIndex).getLabel();
		return "Action "+ labelIndex;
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
		labelIndex = index;
		markDirty(true, true);
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode index = MenuNode.create("Action");
		index.key = "labelIdx";
		for (int i = 0; i < 8; i++)
			index.add(MenuNode.create(String.valueOf(i + 1)).withValue(i));
		return MenuNode.create().add(index);
	}

	@Override
	public void save(InfoTable globals)
	{
		super.save(globals);
		globals.put("labelIdx", labelIndex);
		if (key != null)
			globals.put("ctrlKey", key);
	}

	@Override
	public void load(InfoTable globals)
	{
		super.load(globals);
		labelIndex = globals.get("labelIdx", 0);
		key = globals.get("ctrlKey", (String) null);
	}
}
