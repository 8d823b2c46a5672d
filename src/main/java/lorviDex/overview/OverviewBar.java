package lorviDex.overview;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.Widget;

/**
 * Bar across the full width that heads the overview of a screen, drawn in the theme's spacer
 * color; it never takes a touch.
 */
public final class OverviewBar extends Widget
{

	public OverviewBar(Navigator navigator)
	{
		super(navigator);
		viewport.x = -1;
		viewport.y = Dimens.spacing;
	}

	@Override
	public final void layout()
	{
	}

	@Override
	public final void draw(PoolBatch batch, float delta)
	{
		batch.setPackedColor(theme.secondaryFill);
		batch.draw(font, left, top, width, height);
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
