package lorviDex.widget;

import lorviDex.node.Child;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that holds child widgets. Children draw in the order they were added; a press goes to
 * the topmost child that takes it, while drags and releases reach every child, each of which
 * ignores pointers it did not capture. Layout places the node returned by {@link #buildLayout()}.
 */
public class ActorGroup<T extends Widget> extends Widget {

	/**
	 * Guarded by its own lock wherever it is changed or walked off the render thread.
	 */
	public final List<T> children = new ArrayList<>();

	public ActorGroup(final Navigator navigator) {
		super(navigator);
	}

	public void addChild(final T child) {
		synchronized (children) {
			children.add(child);
		}
	}

	public void removeChild(final T child) {
		synchronized (children) {
			children.remove(child);
		}
	}

	/**
	 * The layout of the children, or null when the subclass places them itself.
	 */
	public Child buildLayout() {
		return null;
	}

	@Override
	protected void layout() {
		final Child layout = buildLayout();
		if (layout != null) {
			layout.setBounds(left, top, width, height);
		}
	}

	/**
	 * Measures the group again: it asks for the size its layout of the children needs.
	 */
	@Override
	public void invalidate() {
		final Child layout = buildLayout();
		if (layout != null) {
			viewport.set(layout.measure().x, layout.measure().y);
		}
	}

	@Override
	public void draw(final PoolBatch batch, final float alpha) {
		synchronized (children) {
			for (int i = 0; i < children.size(); i++) {
				children.get(i).draw(batch, alpha);
			}
		}
	}

	/**
	 * Offers the press to the children, topmost first. The group itself takes no part unless a
	 * subclass calls {@link #trackTouchDown}.
	 */
	@Override
	public boolean onTouchDown(final int screenX, final int screenY,
	    final int pointer, final int button) {
		if (!enabled) {
			return false;
		}
		synchronized (children) {
			for (int i = children.size() - 1; i >= 0; i--) {
				if (children.get(i).touchDown(screenX, screenY, pointer, button)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchDragged(final int screenX, final int screenY,
	    final int pointer) {
		boolean handled = false;
		synchronized (children) {
			for (int i = children.size() - 1; i >= 0; i--) {
				handled |= children.get(i).touchDragged(screenX, screenY, pointer);
			}
		}
		return handled;
	}

	@Override
	public boolean onTouchUp(final int screenX, final int screenY,
	    final int pointer, final int button) {
		boolean handled = false;
		synchronized (children) {
			for (int i = children.size() - 1; i >= 0; i--) {
				handled |= children.get(i).touchUp(screenX, screenY, pointer, button);
			}
		}
		return handled;
	}

	/**
	 * Handles a press on the group itself, as a plain widget does: bounds, enabled, then
	 * {@link #touchDown(float, float, int)}.
	 */
	protected final boolean trackTouchDown(final int screenX, final int screenY,
	    final int pointer, final int button) {
		return super.onTouchDown(screenX, screenY, pointer, button);
	}

	protected final boolean trackTouchDragged(final int screenX, final int screenY,
	    final int pointer) {
		return super.onTouchDragged(screenX, screenY, pointer);
	}

	protected final boolean trackTouchUp(final int screenX, final int screenY,
	    final int pointer, final int button) {
		return super.onTouchUp(screenX, screenY, pointer, button);
	}

	@Override
	public boolean mouseMoved(final int screenX, final int screenY) {
		synchronized (children) {
			for (int i = children.size() - 1; i >= 0; i--) {
				if (children.get(i).mouseMoved(screenX, screenY)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean scrolled(final float amountX, final float amountY) {
		synchronized (children) {
			for (int i = children.size() - 1; i >= 0; i--) {
				if (children.get(i).scrolled(amountX, amountY)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void cancelTouch() {
		synchronized (children) {
			for (int i = 0; i < children.size(); i++) {
				children.get(i).cancelTouch();
			}
		}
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
}
