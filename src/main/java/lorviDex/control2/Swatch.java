package lorviDex.control2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;

/**
 * Button for one entry of a list of named choices, such as a colour. It shows the name of the bound
 * value and a click reports that value.
 */
public final class Swatch extends BaseControl
{
	private Property<Integer> value;
	private String[] names;
	private final ChangeListener valueListener = (data, source) -> showValue((Integer) data);

	public Swatch(Navigator navigator, int index)
	{
		super(navigator, "");
		this.index = index;
		setState(true);
	}

	public void bind(Property<Integer> value, String[] names)
	{
		if (this.value != null)
		{
			this.value.removeListener(valueListener);
		}
		this.value = value;
		this.names = names;
		value.addListener(valueListener);
		showValue(value.getValue());
	}

	private void showValue(Integer selected)
	{
		index = selected;
		// Values without a name show the number.
		setText(selected >= 0 && selected < names.length ? names[selected] : String.valueOf(selected));
	}

	@Override
	public void unbind()
	{
		super.unbind();
		if (value != null)
		{
			value.removeListener(valueListener);
			value = null;
		}
	}
}
