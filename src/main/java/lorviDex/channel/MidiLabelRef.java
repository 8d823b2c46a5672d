package lorviDex.channel;

import lorviDex.presenter.PresenterSpec;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * Shows the label and value of the active action of another MIDI control.
 */
public final class MidiLabelRef extends ControllerNode
{
	public MidiLabelRef(PresenterSpec spec)
	{
		super("midiLabelRef", spec);
	}

	private ViewNode activeAction()
	{
		if (controller == null)
			return null;
		for (ViewNode action : controller.getActions())
			if (action.isActive())
				return action;
		return null;
	}

	@Override
	public String getLabel()
	{
		final ViewNode action = activeAction();
		return action != null ? action.getLabel() : "Label ref";
	}

	@Override
	public String getValueText()
	{
		final ViewNode action = activeAction();
		return action != null ? action.getValueText() : "";
	}

	@Override
	public float getValue()
	{
		final ViewNode action = activeAction();
		return action != null ? action.getValue() : 0;
	}

	@Override
	public void setValue(float value)
	{
	}

	@Override
	public void adjust(int steps)
	{
	}

	@Override
	public void setIndex(int index)
	{
	}

	@Override
	public boolean press(boolean down)
	{
		return false;
	}

	@Override
	public boolean isOn()
	{
		final ViewNode action = activeAction();
		return action != null && action.isOn();
	}

	@Override
	public void toggle()
	{
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode control = MenuNode.create("Control");
		control.key = "controllerIdx";
		for (int i = 0; i < 32; i++)
			control.add(MenuNode.create("Pos "+ i).withValue(i));
		return MenuNode.create().add(control);
	}
}
