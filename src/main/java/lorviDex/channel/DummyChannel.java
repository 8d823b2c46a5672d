/*
 * A placeholder ViewNode with key "dummy". It saves and loads nothing and offers an empty menu
 * with no settings to choose. It reports an empty label and value text and a value of zero, is
 * never on, and press always returns false. That lets it stand wherever a node is needed but
 * nothing should respond.
 */
package lorviDex.channel;

import lorviDex.presenter.PresenterSpec;
import lorviDex.info.InfoTable;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * Control without a target; every operation does nothing
 */
public final class DummyChannel extends ViewNode
{
	public DummyChannel(PresenterSpec spec)
	{
		super("dummy", spec);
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

	@Override
	public String getLabel()
	{
		return "";
	}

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
	public boolean press(boolean up)
	{
		return false;
	}

	@Override
	public boolean isOn()
	{
		return false;
	}

	@Override
	public void setValue(float value)
	{
	}

	@Override
	public void adjust(int value)
	{
	}

	@Override
	public void setIndex(int value)
	{
	}

	@Override
	public void toggle()
	{
	}
}
