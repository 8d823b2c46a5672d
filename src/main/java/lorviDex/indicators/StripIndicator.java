package lorviDex.indicators;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * Background behind a strip that marks it, for example as the selected channel's.
 */
public final class StripIndicator extends Widget {
	/**
	 * The packed colour of the mark; 0 shows none.
	 */
	public float level;

	public StripIndicator(final Navigator stage) {
		super(stage);
		viewport.set(-1, -1);
	}

	@Override
	public void draw(final PoolBatch batch, final float alpha) {
		if (!enabled || level == 0) {
			return;
		}
		batch.setPackedColor(level);
		batch.draw(font, left, top, width, height);
	}

	@Override
	public boolean touchDown(final float x, final float y, final int button) {
		return false;
	}

	@Override
	public void touchUp(final float x, final float y, final int button) {
	}

	@Override
	public void touchDragged(final float x, final float y) {
	}

	@Override
	protected void layout() {
	}
}
