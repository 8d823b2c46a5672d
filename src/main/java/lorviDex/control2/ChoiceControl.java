/*
 * Keeps a range control's bar colours in step with an integer property. Binding a source registers
 * the listener, and each change looks up the item at that index through the source's converter,
 * gets its colour slot from the theme, and makes it both the on and the off range before applying
 * it. Rebinding or unbinding first removes the listener from the previous source.
 */
package lorviDex.control2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.process.ColorItem;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Slot;
import lorviDex.widget.Theme;

/**
 * Range control whose colour range follows the item selected by an integer property.
 */
public class ChoiceControl extends RangeControl
{
	private Property<Integer>    source;
	private final Listener listener = new Listener();

	public ChoiceControl(Navigator navigator, String text)
	{
		super(navigator, text);
	}

	public final void bindSource(Property<Integer> itemSource)
	{
		if (source != null)
		{
			source.removeListener(listener);
			source = null;
		}
		if (itemSource == null)
		{
			// A null source clears both slots and zeroes minValue; maxValue keeps its last value.
			range = null;
			defaultRange = null;
			minValue = 0;
			return;
		}

		source = itemSource;
		source.addListener(listener);
		// Applies the current value at once, so the bar matches the source before any change
		// fires.
		listener.selectItem(source.getValue());
	}

	@Override
	public final void unbind()
	{
		super.unbind();
		if (source != null)
		{
			source.removeListener(listener);
			source = null;
		}
	}

	final class Listener implements ChangeListener
	{
		@Override
		public void dataChanged(Object o, Object n)
		{
			// The first argument is read as the selected index, as in the other listeners here.
			selectItem((Integer) o);
		}

		public void selectItem(Integer o)
		{
			ColorItem colorItem = (ColorItem) source.getConverter().itemAt(o);
			Slot<Float> colorRange = Theme.rangeFor(colorItem);
			range = colorRange;
			defaultRange = colorRange;
			applyRange(colorRange);
		}
	}
}
