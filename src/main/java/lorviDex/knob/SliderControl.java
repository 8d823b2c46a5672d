/*
 * Wraps an IconButton in a labelled control. The icon is owned by this control, dimmed at
 * construction, faded by incoming slots while active, and laid out above a label strip when both
 * are enabled. bind stores the boolean source, listens for it, and applies its value before
 * enabling the control.
 */
package lorviDex.knob;

import lorviDex.assets.FontManager;
import lorviDex.property.Property;
import lorviDex.widgets.IconButton;
import lorviDex.control2.BaseControl;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Slot;
import lorviDex.ui.Dimens;
import lorviDex.widget.IconLoader;

/**
 * Control showing an icon, with its label along the bottom edge while the label is visible.
 */
public class SliderControl extends BaseControl implements IconLoader
{
	private boolean active = true;
	public final  IconButton  slider;

	public SliderControl(Navigator screen, IconButton icon, String text)
	{
		super(screen, text);
		icon.setDimmed(true);
		slider = icon;
		slider.owner = this;
		setState(false);
	}

	public SliderControl(Navigator screen, int icon, String text)
	{
		this(screen, new IconButton(screen, icon), text);
	}

	public SliderControl(Navigator screen, String iconName, String text)
	{
		this(screen, new IconButton(screen, iconName), text);
	}

	public final void setActive(boolean active)
	{
		this.active = active;
		slider.setDimmed(active);
	}

	/**
	 * A compact control shows its label in the small font.
	 */
	public final void setCompact(boolean compact)
	{
		label.setFont(compact ? FontManager.sizeS : FontManager.sizeM);
	}

	@Override
	public final void bind(Property<Boolean> source)
	{
		stateSource = source;
		source.addListener(this);
		boolean value = stateSource.getValue();
		setState(value);
		setEnabled(true);
	}

	@Override
	public final void applySlot(Slot<Float> value)
	{
		super.applySlot(value);
		// An inactive control keeps the icon's alpha; otherwise the slot's key sets it.
		if (slider != null && active)
		{
			slider.setAlpha(value.key);
		}
	}

	@Override
	public final void invalidate()
	{
		slider.invalidate();
		super.invalidate();
	}

	@Override
	public final void reset()
	{
		// Layout is skipped until the control has a positive width, for example before its first
		// bounds are set.
		if (width <= 0) return;
		layout();
	}

	@Override
	public final void layoutContent()
	{
		// With the label hidden, the icon fills the whole control.
		if (!label.enabled)
		{
			slider.setBounds(left, top, width, height);
			return;
		}

		// The label takes 70% of a line height at the bottom, and the icon fills the rest, inset
		// two paddings on each side. For example, height 100, lineHeight 40 and padding 4 give a
		// 28-high label and an icon 100-28-16=56 high.
		float labelHeight = Dimens.lineHeight * 0.7f;

		if (slider.enabled)
		{
			label.setBounds(left, top + height - labelHeight, width, labelHeight);
			slider.setBounds(left + Dimens.padding * 2, top + Dimens.padding * 2, width - Dimens.padding * 4, height - labelHeight - Dimens.padding * 4);
		}
		else
		{
			// A disabled icon leaves the whole area to the label.
			label.setBounds(left, top, width, height);
		}
	}

	@Override
	public final void draw(PoolBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		// The icon is drawn after the base control, so it lies on top of it.
		slider.draw(batch, parentAlpha);
	}
}
