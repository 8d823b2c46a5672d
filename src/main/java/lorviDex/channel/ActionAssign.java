/*
 * A controller node that, while held, forces one chosen action of the attached controller active
 * and, on release, switches back to the action that was active before. attach resolves
 * overrideAction to an action and listens on every action's active property. Changes made by this
 * node carry itself as the source and are ignored, while any other change marks it dirty. press
 * with up true records the other active action in pendingIndex and makes the override the only
 * active one; press with up false reverses that. The override index is saved and loaded, and is
 * chosen from a menu built from MIDI device layer banks.
 */
package lorviDex.channel;

import java.util.List;

import lorviDex.layerbank.LayerBank;
import lorviDex.layerbank.LayerList;
import lorviDex.mapping.MidiEvent;
import lorviDex.mididevice.MidiDevice;
import lorviDex.midi.MidiManager;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.registry.Registry;
import lorviDex.info.InfoTable;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

public final class ActionAssign extends ControllerNode implements ChangeListener
{
	/**
	 * Resolved action at overrideAction. It stays null when the index is out of range, which makes
	 * getLabel and getTarget fall back.
	 */
	private ViewNode action;
	public int overrideAction;
	/**
	 * Index of the action to restore on release. attach sets it to -1, meaning nothing is
	 * recorded, and a release then does nothing.
	 */
	private int pendingIndex = 0;
	
	public ActionAssign(PresenterSpec spec)
	{
		super("actionAssign", spec);
	}
	
	@Override
	public void dataChanged(Object value, Object source)
	{
		onSourceChanged(source);
	}
	
	@Override
	public String getLabel()
	{
		if (isAttached() && action != null)
			return "Enable "+ controller.name +": "+ action.getLabel();
		
		// Fallback label shows the raw indices, for example "Enable action 2 in ctrl 0" while
		// detached.
		return "Enable action "+ overrideAction +" in ctrl "+ controllerIndex;
	}

	@Override
	public void attach()
	{
		super.attach();
		
		if (controller == null)
			return; // No controller to use
		
		pendingIndex = -1;
		final List<ViewNode> times = controller.getActions();
		// An out-of-range override, for example 5 with three actions, leaves action null and
		// registers no listeners.
		if (overrideAction >= 0 && overrideAction < times.size())
		{
			action = times.get(overrideAction);
			
			// Every action is watched, not only the override, because isOn depends on which action
			// is the first active one.
			for (ViewNode sub : times)
				sub.activeProperty.addListener(this);
			
			super.attach();

			final Boolean setValue = false;
			// A null source never equals this, so this marks the node dirty once to refresh its
			// display.
			onSourceChanged(null);
		}
	}
	
	@Override
	public void detach()
	{
		if (controller != null)
		{
			final List<ViewNode> times = controller.getActions();
			for (ViewNode sub : times)
				sub.activeProperty.removeListener(this);
			
			// With controller cleared, isOn and press return false until the next attach.
			controller = null;
		}

		super.detach();
	}

	@Override
	public MenuNode createMenu()
	{
		final MidiManager midi = host.getMidiManager();

		Registry<LayerBank> layerBanks = host.getControllerRegistry();

		MenuNode contents = MenuNode.create();

		final MenuNode actionMenu = MenuNode.create("Midi controller action");
		actionMenu.key = "midiDevice";

		if (midi == null)
			return contents;
		
		List<MidiDevice> devices = midi.devices;
		int deviceIndex = 0;
		for (MidiDevice device: devices)
		{
			final MenuNode inputNode = MenuNode.create(device.name).withValue(deviceIndex);
			inputNode.key = "controllerIdx";
			deviceIndex++;
			
			final LayerBank bank = layerBanks.find(device.context.getName());
			if (bank == null)
			{
				// If any device has no layer bank under its context name, the whole menu is
				// replaced by this notice.
				return MenuNode.create().add(MenuNode.create("Only for midi devices"));
			}

			int position = 0;
			for (LayerList layer : bank.layers())
			{
				// Only MidiEvent layers are listed, and position counts only those layers.
				if (!(layer instanceof MidiEvent))
				{
					continue;
				}

				final MidiEvent layerWrapped = (MidiEvent) layer;

				// Positions count only MidiEvent layers, so layers [A, non-MIDI, B] are listed as
				// "Pos 0: A" and "Pos 1: B".
				final MenuNode inputNode2 = MenuNode.create("Pos "+ position +": "+ layerWrapped.name).withValue(position);
				inputNode2.key = "overrideAction";

				int actionIndex = 0;
				for (ViewNode sub : layerWrapped.getActions())
				{
					inputNode2.add(MenuNode.create(sub.getLabel()).withValue(actionIndex++));
				}
				
				inputNode.add(inputNode2);
				position++;
			}

			actionMenu.add(inputNode);
		}
		
		contents.add(actionMenu);
		return contents;
	}
	
	@Override
	public void save(InfoTable globals)
	{
		super.save(globals);
		globals.put("overrideAction", overrideAction);
	}
	
	@Override
	public void load(InfoTable globals)
	{
		super.load(globals);
		// Defaults to action 0 when the key is missing.
		overrideAction = globals.get("overrideAction", 0);
	}

	@Override
	public Object getTarget()
	{
		return action;
	}
	
	@Override
	public boolean isOn()
	{
		// Only the first active action decides. With actions 0 and 2 active and override 2, the
		// result is false.
		if (controller == null)
			return false;
		
		final List<ViewNode> times = controller.getActions();
		for (int i = 0; i < times.size(); i++)
		{
			if (times.get(i).isActive())
			{
				return i == overrideAction;
			}
		}
		
		return false;
	}
	
	@Override
	public void toggle()
	{
		setOn(!isOn());
	}

	@Override
	public boolean press(boolean up)
	{
		if (controller == null)
			return false;

		final List<ViewNode> times = controller.getActions();
		if (up)
		{
			// Remember which other action was active before the override
			for (int i = 0; i < times.size(); i++)
			{
				final ViewNode times2 = times.get(i);
				// Takes the first active action other than the override. If none is found,
				// pendingIndex keeps its earlier value.
				if (times2.activeProperty.getValue() && i != overrideAction)
				{
					pendingIndex = i;
					break;
				}
			}

			deactivateAt(times, pendingIndex);
			// activateAt turns every other action off and the override on, touching only
			// properties whose value differs.
			activateAt(times, overrideAction);
			
			markDirty(true, false);
			return false;
		}
		
		if (pendingIndex == -1)
			return false;
		
		// Deactivate our override action, then activate whatever
		// was active before we evoked it
		deactivateAt(times, overrideAction);
		activateAt(times, pendingIndex);
		
		markDirty(true, false);
		return false;
	}
	
	private void deactivateAt(List<ViewNode> times, int i)
	{
		if (i >= 0 && i < times.size())
		{
			final ViewNode times2 = times.get(i);
			// Passing this as the source lets onSourceChanged skip the node's own changes.
			times2.activeProperty.setValue(false, this);
		}
	}
	
	private void activateAt(List<ViewNode> times, int i)
	{
		for (int index = 0; index < times.size(); index++)
		{
			final ViewNode times2 = times.get(index);
			final boolean on = index == i;
			if (times2.activeProperty.getValue() != on)
			{
				times2.activeProperty.setValue(on, this);
			}
		}
	}

	private void onSourceChanged(Object source)
	{
		if (source == this)
			return;
		
		markDirty(true, false);
	}
	
	/**
	 * Value methods do nothing, because this node only switches actions.
	 */
	@Override
	public String getValueText()
	{
		return "";
	}
	
	@Override
	public float getValue()
	{
		return 0;
	}

	@Override
	public void setValue(float value)
	{}
	
	@Override
	public void adjust(int value)
	{}
	
	@Override
	public void setIndex(int value)
	{}
}
