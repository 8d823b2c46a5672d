/*
 * Base for controls with a coloured bar at the left edge. range and defaultRange hold the on and
 * off slots. setState copies the chosen slot's value and extra into minValue and maxValue, and
 * draw uses these as packed colours for the bar fill and its frame. layout sizes the bar, and
 * insets reserves its width plus padding for the rest of the content.
 */
package lorviDex.control2;

import lorviDex.geom.Rect;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Slot;
import lorviDex.ui.Dimens;

/**
 * Control that draws a coloured bar along its left edge; the colours come from a {@link Slot}.
 */
public class RangeControl extends BaseControl
{
	public    Slot<Float> range;

	/**
	 * Slot used while the control's state is off.
	 */
	public    Slot<Float> defaultRange;

	public    float  minValue;
	protected float  maxValue;

	protected final Rect bounds = new Rect();

	public RangeControl(Navigator screen, String text)
	{
		super(screen, text);
	}

	public final void clearRanges()
	{
		range = null;
		defaultRange = null;
	}

	public final void applyRange(Slot<Float> range)
	{
		minValue = range.value;
		maxValue = range.extra;
	}

	@Override
	public final void setState(boolean state)
	{
		super.setState(state);

		// With either slot missing, both colours drop to 0 instead of falling back to the other
		// slot.
		if (range == null || defaultRange == null)
		{
			minValue = 0;
			maxValue = 0;
			return;
		}

		if (state)
		{
			applyRange(range);
		}
		else
		{
			applyRange(defaultRange);
		}
	}

	@Override
	public void layout()
	{
		// The bar is 17% of a cell wide; for example, a cell size of 100 gives a 17-unit bar,
		// inset by one padding on the left, top and bottom.
		float contentHeight = Dimens.cellSize * 0.17f;
		float padding = Dimens.padding;

		bounds.x = left + padding;
		bounds.y = top + padding;
		bounds.width = contentHeight;
		bounds.height = height - padding * 2;

		layoutContent();
	}

	@Override
	public final Rect insets()
	{
		float padding = Dimens.padding;
		// The left inset is the bar width plus one padding, so content starts past the bar.
		return new Rect(bounds.width + padding, padding, padding, padding);
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		batch.setPackedColor(minValue);
		batch.draw(font, bounds.x, bounds.y, bounds.width, bounds.height);

		batch.setPackedColor(maxValue);
		drawFrame(batch, bounds.x, bounds.y, bounds.width, bounds.height, Dimens.padding);
	}
}
