package lorviDex.chooser;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;

/**
 * Draws a prebuilt mesh of lines, such as a table's grid, in one colour. The mesh is in screen
 * coordinates; until one is set nothing is drawn. It takes no touches.
 */
public final class LineShape extends Widget
{
	public PolygonRegion mesh;
	private final float color;

	public LineShape(Navigator navigator, float color)
	{
		super(navigator);
		this.color = color;
	}

	@Override
	public void layout()
	{
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
		if (mesh == null)
		{
			return;
		}
		batch.setPackedColor(color);
		batch.draw(mesh, 0, 0);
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
