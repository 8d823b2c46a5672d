package lorviDex.decor;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * A backdrop: it fills the bounds its layout gives it, behind the widgets drawn after it, and
 * never takes a touch.
 */
public final class Background extends Widget {

	public Background(Navigator navigator) {
		super(navigator);
	}

	@Override
	protected void layout() {
	}

	@Override
	public void draw(PoolBatch batch, float alpha) {
		batch.setPackedColor(theme.secondaryFill);
		batch.draw(font, left, top, width, height);
	}

	@Override
	public boolean touchDown(float x, float y, int button) {
		return false;
	}

	@Override
	public void touchUp(float x, float y, int button) {
	}

	@Override
	public void touchDragged(float x, float y) {
	}
}
