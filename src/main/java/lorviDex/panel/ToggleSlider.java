/*
 * Extends FloatSlider with a second text label placed just under the value text. When no value
 * source is bound, it still draws its three labels instead of nothing; otherwise it draws the
 * extra label and then the normal fader.
 */
package lorviDex.panel;

import lorviDex.label.TextLabel;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

public final class ToggleSlider extends FloatSlider
{
	public final TextLabel valueLabel2;
	private boolean hidden;

	public ToggleSlider(Navigator navigator)
	{
		super(navigator);
		this.valueLabel2 = new TextLabel(this.stage, "", 0, 3);
		this.hidden = false;
	}

	@Override
	public final void release()
	{
		super.release();
		this.valueLabel2.release();
	}

	@Override
	public final void layout()
	{
		super.layout();
		float f = this.valueText.textHeight;
		// The label starts one text height below the top and is 1.5 text heights tall.
		this.valueLabel2.setBounds(this.left, this.top + f, this.width, f * 1.5f);
	}

	@Override
	public final void draw(PoolBatch batch, float offsetY)
	{
		if (this.hidden)
		{
			this.valueText.draw(batch, offsetY);
			this.valueLabel2.draw(batch, offsetY);
			this.nameLabel.draw(batch, offsetY);
			return;
		}
		this.valueLabel2.draw(batch, offsetY);
		super.draw(batch, offsetY);
	}

	@Override
	public final void setValueSource(Property<Float> property)
	{
		// Set before the base call, so draw knows to show only the labels once the base has
		// disabled the fader for a null property.
		this.hidden = property == null;
		super.setValueSource(property);
	}
}
