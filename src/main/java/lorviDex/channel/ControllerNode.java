package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.mapping.MidiEvent;
import lorviDex.midi.MidiManager;
import lorviDex.mididevice.MidiDevice;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.ViewNode;

/**
 * A command that works on one mapped control of a MIDI device, chosen by device and position.
 */
public abstract class ControllerNode extends ViewNode
{
	public int deviceIndex;
	public int controllerIndex;
	/**
	 * The control while attached and found; null otherwise.
	 */
	protected MidiEvent controller;

	public ControllerNode(String key, PresenterSpec spec)
	{
		super(key, spec);
	}

	@Override
	public void attach()
	{
		controller = null;
		final MidiManager midi = host.getMidiManager();
		if (midi != null && deviceIndex >= 0 && deviceIndex < midi.devices.size())
		{
			final MidiDevice device = midi.devices.get(deviceIndex);
			if (device.context != null)
				controller = device.context.getEvent(controllerIndex);
		}
		super.attach();
	}

	@Override
	public void detach()
	{
		controller = null;
		super.detach();
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("midiDevice", deviceIndex);
		globals.put("controllerIdx", controllerIndex);
	}

	@Override
	public void load(InfoTable globals)
	{
		deviceIndex = globals.get("midiDevice", 0);
		controllerIndex = globals.get("controllerIdx", 0);
	}
}
