package lorviDex.channel;

import lorviDex.channel2.Channel;
import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A switch that puts the sends to one mix on the faders, and takes them off again.
 */
public final class SendsOnFader extends ViewNode
{
	public int mix;
	private final ChangeListener<Integer> sofListener = (value, source) -> markDirty(true, false);
	private Property<Integer> sof;

	public SendsOnFader(PresenterSpec spec)
	{
		super("sendsOnFader", spec);
	}

	@Override
	public void attach()
	{
		sof = host.getScriptEngine().getSofIndex();
		sof.addListener(sofListener);
		super.attach();
	}

	@Override
	public void detach()
	{
		if (sof != null)
		{
			sof.removeListener(sofListener);
			sof = null;
		}
		super.detach();
	}

	@Override
	public boolean isOn()
	{
		return host.getScriptEngine().getSofIndex().getValue() == mix;
	}

	@Override
	public void toggle()
	{
		host.getScriptEngine().getSofIndex().setValue(isOn() ? -1 : mix, this);
	}

	@Override
	public boolean press(boolean down)
	{
		if (!down)
			return false;
		toggle();
		return true;
	}

	@Override
	public String getLabel()
	{
		final Channel target = host.getProcessContext().getBusMaster(mix);
		return "SoF "+ (target != null ? target.toString() : String.valueOf(mix + 1));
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
		if ((value >= 0.5f) != isOn())
			toggle();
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
	public MenuNode createMenu()
	{
		final MenuNode list = MenuNode.create("Mix");
		list.key = "mix";
		int i = 0;
		for (Channel target : host.getProcessContext().targets)
			list.add(MenuNode.create(target.toString()).withValue(i++));
		return MenuNode.create().add(list);
	}

	@Override
	public void save(InfoTable globals)
	{
		globals.put("mix", mix);
	}

	@Override
	public void load(InfoTable globals)
	{
		mix = globals.get("mix", 0);
	}
}
