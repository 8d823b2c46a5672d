package lorviDex.channel;

import lorviDex.presenter.PresenterSpec;
import lorviDex.range.ParameterRange;
import lorviDex.value.NullValue;
import lorviDex.value.Values;
import lorviDex.view.ViewNode;

/**
 * A command that works one bound value of the console model through its value adapter.
 */
public abstract class ChannelControl extends ViewNode
{
	protected Values valueAdapter = NullValue.INSTANCE;

	public ChannelControl(String key, PresenterSpec spec)
	{
		super(key, spec);
	}

	@Override
	public void release()
	{
		valueAdapter.release();
		super.release();
	}

	@Override
	public ParameterRange getRange()
	{
		return valueAdapter.getRange();
	}

	@Override
	public String getValueText()
	{
		return valueAdapter.getValueText();
	}

	@Override
	public float getValue()
	{
		return valueAdapter.getValue();
	}

	@Override
	public void setValue(float value)
	{
		valueAdapter.setValue(value);
	}

	@Override
	public void adjust(int steps)
	{
		valueAdapter.adjust(steps);
	}

	@Override
	public void setIndex(int index)
	{
		valueAdapter.setIndex(index);
	}

	@Override
	public boolean press(boolean down)
	{
		return valueAdapter.press(down);
	}

	@Override
	public boolean isOn()
	{
		return valueAdapter.isOn();
	}

	@Override
	public void toggle()
	{
		valueAdapter.toggle();
	}
}
