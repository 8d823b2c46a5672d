package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.monitor.ExclusiveGroup;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A button that clears every solo; it shows on while any solo is on.
 */
public final class ClearSolo extends ViewNode
{
	public ClearSolo(PresenterSpec spec)
	{
		super("clrSolo", spec);
	}

	@Override
	public boolean press(boolean down)
	{
		final ExclusiveGroup solo = host.getProcessContext().solo;
		if (!down || solo == null)
			return false;
		solo.deactivateAll();
		markDirty(true, false);
		return true;
	}

	@Override
	public boolean isOn()
	{
		final ExclusiveGroup solo = host.getProcessContext().solo;
		return solo != null && solo.isAnyActive();
	}

	@Override
	public String getLabel()
	{
		return "Clear solo";
	}

	@Override
	public String getValueText()
	{
		return isOn() ? "Solo" : "";
	}

	@Override
	public float getValue()
	{
		return isOn() ? 1 : 0;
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
	public void toggle()
	{
		press(true);
	}

	@Override
	public void save(InfoTable globals)
	{
	}

	@Override
	public void load(InfoTable globals)
	{
	}

	@Override
	public MenuNode createMenu()
	{
		return MenuNode.create();
	}
}
