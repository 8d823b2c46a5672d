package lorviDex.control2;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;
import lorviDex.wrapping.WrapperWidget;

/**
 * Wraps a control and lets it flash while a boolean property is on: a highlight is drawn over it
 * every other half second.
 */
public final class FlashingControl<T extends Widget> extends WrapperWidget<T> implements ChangeListener
{
	private Property<Boolean> source;
	private boolean flashing;

	public FlashingControl(Navigator navigator, T control)
	{
		super(navigator, control);
	}

	public void bind(Property<Boolean> source)
	{
		unbind();
		this.source = source;
		source.addListener(this);
		flashing = source.getValue();
	}

	public void unbind()
	{
		if (source != null)
		{
			source.removeListener(this);
			source = null;
		}
	}

	@Override
	public void release()
	{
		unbind();
		super.release();
	}

	@Override
	public void dataChanged(Object value, Object sender)
	{
		flashing = (Boolean) value;
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		if (flashing && System.currentTimeMillis() / 500 % 2 == 0)
		{
			batch.setPackedColor(theme.hoverFill);
			batch.draw(font, left, top, width, height);
		}
	}
}
