package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.Property;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A button that scrolls the current layer by step items (negative steps scroll back).
 */
public final class MidiScrollLayer extends ViewNode
{
	public int step = 1;

	public MidiScrollLayer(PresenterSpec spec)
	{
		super("midiScrollLayer", spec);
	}

	/**
	 * Takes a changed step into use.
	 */
	public void update()
	{
		markDirty(true, true);
	}

	@Override
	public boolean press(boolean down)
	{
		if (!down)
			return false;
		adjust(1);
		return true;
	}

	@Override
	public void adjust(int steps)
	{
		final Property<Integer> shift = host.getScriptEngine().getLayerShift();
		final int max = Math.max(0, host.getScriptEngine().getLayout().count() - 1);
		shift.setValue(Math.max(0, Math.min(max, shift.getValue() + steps * step)), this);
	}

	@Override
	public String getLabel()
	{
		return step < 0 ? "Scroll back" : "Scroll";
	}

	@Override
	public String getValueText()
	{
		return String.valueOf(host.getScriptEngine().getLayerShift().getValue());
	}

	@Override
	public float getValue()
	{
		return 0;
	}

	@Override
	public void setValue(float value)
	{
	}

	@Override
	public void setIndex(int index)
	{
	}

	@Override
	public boolean isOn()
	{
		return false;
	}

	@Override
	public void toggle()
	{
		press(true);
	}

	@Override
	public MenuNode createMenu()
	{
		final MenuNode list = MenuNode.create("Step");
		list.key = "step";
		for (int i = -8; i <= 8; i++)
			if (i != 0)
				list.add(MenuNode.create(String.valueOf(i)).withValue(i));
		return MenuNode.create().add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("step", step);
	}

	@Override
	public void load(InfoTable globals)
	{
		step = globals.get("step", 1);
	}
}
