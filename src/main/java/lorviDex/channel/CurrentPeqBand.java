package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * Picks the PEQ band the band commands work on; steps move to the next or previous band.
 */
public final class CurrentPeqBand extends ViewNode
{
	private final ChangeListener<Integer> bandListener = (value, source) -> markDirty(true, false);
	private Property<Integer> band;

	public CurrentPeqBand(PresenterSpec spec)
	{
		super("CurrentPeqBand", spec);
	}

	@Override
	public void attach()
	{
		band = host.settings().selection;
		band.addListener(bandListener);
		super.attach();
	}

	@Override
	public void detach()
	{
		if (band != null)
		{
			band.removeListener(bandListener);
			band = null;
		}
		super.detach();
	}

	@Override
	public void setIndex(int index)
	{
		host.settings().selection.setValue(Math.max(0, index), this);
	}

	@Override
	public void adjust(int steps)
	{
		setIndex(host.settings().selection.getValue() + steps);
	}

	@Override
	public String getLabel()
	{
		return "PEQ band";
	}

	@Override
	public String getValueText()
	{
		return "Band "+ (host.settings().selection.getValue() + 1);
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
	public boolean press(boolean down)
	{
		return false;
	}

	@Override
	public boolean isOn()
	{
		return false;
	}

	@Override
	public void toggle()
	{
	}

	@Override
	public MenuNode createMenu()
	{
		return MenuNode.create();
	}

	@Override
	public void save(InfoTable globals)
	{
	}

	@Override
	public void load(InfoTable globals)
	{
	}
}
