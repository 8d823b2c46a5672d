package lorviDex.chooser;

import lorviDex.geom.PointF;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * Empty, invisible widget that only takes up room in a layout: as much as a model widget asks for,
 * a fixed size, or, without either, none of its own: only the share a weighted layout or the gaps
 * a spreading layout give it.
 */
public class ModelPreview extends Widget
{
	private final Widget model;

	public ModelPreview(Navigator navigator)
	{
		super(navigator);
		model = null;
		viewport.set(0, 0);
	}

	public ModelPreview(Navigator navigator, float size)
	{
		super(navigator);
		model = null;
		viewport.set(size, size);
	}

	/**
	 * The preferred size is read from the model each time, so it follows later changes to it.
	 */
	public ModelPreview(Navigator navigator, Widget model)
	{
		super(navigator);
		this.model = model;
	}

	@Override
	public PointF measure()
	{
		return model != null ? model.measure() : viewport;
	}

	@Override
	public void layout()
	{
	}

	@Override
	public void draw(PoolBatch batch, float parentAlpha)
	{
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
