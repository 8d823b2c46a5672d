package lorviDex.channel;

import lorviDex.info.InfoTable;
import lorviDex.mixer2.TickMixer;
import lorviDex.presenter.PresenterSpec;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;

/**
 * A button that starts the peak holds of the meters over.
 */
public final class PeakHoldReset extends ViewNode
{
	public PeakHoldReset(PresenterSpec spec)
	{
		super("pkHoldReset", spec);
	}

	@Override
	public boolean press(boolean down)
	{
		if (!down)
			return false;
		final TickMixer peaks = host.getProcessContext().peaks;
		if (peaks == null)
			return false;
		peaks.clear();
		return true;
	}

	@Override
	public String getLabel()
	{
		return "Peak hold reset";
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
	public boolean isOn()
	{
		return false;
	}

	@Override
	public void toggle()
	{
		press(true);
	}
}
