/*
 * Gives a PairPanel the theme's active colour scheme while a bound Boolean property is true and
 * the inactive scheme while it is false. An inner listener reapplies the scheme on each change;
 * bind registers it and release removes it.
 */
package lorviDex.panel;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

public class ObservableToggle extends PairPanel
{
	final class ToggleObserver implements ChangeListener
	{
		@Override
		public final void dataChanged(Object obj, Object obj2)
		{
			onValue((Boolean) obj);
		}

		public final void onValue(Boolean bool)
		{
			ObservableToggle.this.setColorScheme(bool.booleanValue() ? Widget.theme.activeScheme : Widget.theme.inactiveScheme);
		}
	}

	private final ToggleObserver observer = new ToggleObserver();
	private Property<Boolean> source;

	public ObservableToggle(Navigator navigator)
	{
		super(navigator);
		this.viewport.y = Dimens.toggleMinHeight;
	}

	/**
	 * The current value is applied at once, so the colours are right before the first change
	 * arrives; a null property only stores the null.
	 */
	public final void bind(Property<Boolean> property)
	{
		this.source = property;
		if (property != null)
		{
			property.addListener(this.observer);
			this.observer.onValue(property.getValue());
		}
	}

	@Override
	public void release()
	{
		super.release();
		Property<Boolean> property = this.source;
		if (property != null)
		{
			property.removeListener(this.observer);
			this.source = null;
		}
	}
}
