package lorviDex.nodes;

import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.widget.Widget;

/**
 * A widget that shows one node at a time, which subclasses may swap. The node gets this widget's
 * bounds and its touches; releasing the holder releases the node.
 */
public abstract class NodeHolder<T extends Widget> extends Widget {
	protected T current;

	@SuppressWarnings("unchecked")
	public NodeHolder(final Navigator stage, final Widget initial) {
		super(stage);
		this.current = (T) initial;
	}

	@Override
	protected void layout() {
		if (current != null) {
			current.setBounds(left, top, width, height);
		}
	}

	@Override
	public void draw(final PoolBatch batch, final float alpha) {
		if (enabled && current != null) {
			current.draw(batch, alpha);
		}
	}

	@Override
	public boolean onTouchDown(final int screenX, final int screenY, final int pointer,
	    final int button) {
		return enabled && current != null && current.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean onTouchDragged(final int screenX, final int screenY, final int pointer) {
		return current != null && current.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean onTouchUp(final int screenX, final int screenY, final int pointer,
	    final int button) {
		return current != null && current.touchUp(screenX, screenY, pointer, button);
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
	public void cancelTouch() {
		if (current != null) {
			current.cancelTouch();
		}
	}

	@Override
	public void release() {
		if (current != null) {
			current.release();
		}
	}
}
