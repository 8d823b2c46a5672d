package lorviDex.control;

import lorviDex.control2.BaseControl;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

/**
 * A button that shows the label of an int value's choice; a click goes to the click listener with
 * the button's index.
 */
public class ChoiceControl extends BaseControl
{
	private final ChangeListener<Integer> valueListener = (value, source) -> showValue(value);
	private Property<Integer> value;
	private String[] labels = new String[0];

	public ChoiceControl(Navigator navigator, int index)
	{
		super(navigator, "");
		this.index = index;
	}

	public final void bindValueWithLabels(Property<Integer> value, String[] labels)
	{
		unbindValue();
		this.value = value;
		this.labels = labels;
		value.addListener(valueListener);
		showValue(value.getValue());
	}

	private void showValue(Integer value)
	{
		setText(value != null && value >= 0 && value < labels.length ? labels[value] : "");
	}

	private void unbindValue()
	{
		if (value != null)
		{
			value.removeListener(valueListener);
			value = null;
		}
	}

	@Override
	public void release()
	{
		unbindValue();
		super.release();
	}
}
