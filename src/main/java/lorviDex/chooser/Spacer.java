/*
 * Thin filler widget, one spacing unit wide, that paints its bounds in the theme's secondary fill
 * and never claims a touch.
 */
package lorviDex.chooser;

import lorviDex.ui.Dimens;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

public final class Spacer extends Widget
{
    
	public Spacer(Navigator navigator)
	{
		super(navigator);
		viewport.x = Dimens.spacing;
		viewport.y = -1;
	}


	@Override
	public final void layout()
	{

	}


	@Override
	public final void draw(PoolBatch batch, float delta)
	{
		// Fills the whole assigned rectangle; layout does nothing here, so the bounds come only
		// from the parent.
		batch.setPackedColor(theme.secondaryFill);
		batch.draw(font, left, top, width, height);
	}


	@Override
	public final void release()
	{

	}


	@Override
	public final boolean touchDown(float x, float y, int pointer)
	{
		return false;
	}


	@Override
	public final void touchUp(float x, float y, int pointer)
	{

	}

	@Override
	public final void touchDragged(float x, float y)
	{
		
	}

}
