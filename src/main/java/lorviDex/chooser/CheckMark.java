package lorviDex.chooser;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.shape.IconShapes;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

/**
 * Small triangle showing a direction: mode 0 points down, 1 up. It is drawn only while enabled and
 * takes no touches.
 */
public final class CheckMark extends Widget
{
	private int mode;
	private PolygonRegion icon;

	public CheckMark(Navigator navigator)
	{
		super(navigator);
	}

	public void setMode(int mode)
	{
		this.mode = mode;
		if (width > 0)
		{
			layout();
		}
	}

	@Override
	public void layout()
	{
		// A square of the smaller side, centred.
		float size = Math.min(width, height);
		icon = IconShapes.createIcon(font, left + (width - size) * 0.5f, top + (height - size) * 0.5f, size, size, mode);
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
		if (!enabled || icon == null)
		{
			return;
		}
		batch.setPackedColor(theme.textFill);
		batch.draw(icon, 0, 0);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		return false;
	}

	@Override
	public void touchUp(float x, float y, int pointer)
	{
	}

	@Override
	public void touchDragged(float x, float y)
	{
	}
}
