package lorviDex.widget;

import lorviDex.ui.Dimens;
import lorviDex.geom.PointF;
import lorviDex.geom.Rect;
import lorviDex.input.InputProcessor;
import lorviDex.annotation.Attribute;
import lorviDex.node.Child;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Base UI element. Bounds are stored as left/top/width/height, each touch is captured by the
 * pointer that started it, and layout runs on every setBounds.
 */
public abstract class Widget implements InputProcessor, Child {

	public static TextureRegion font;
	public static Theme theme;
	private final static float[] tmpVertices = new float[20];
	protected int pressedPointer;
	public float left;
	public float top;
	public float width;
	public float height;
	public boolean enabled = true;
	protected final PointF viewport = new PointF(Dimens.defaultWidth,
	    Dimens.defaultHeight);
	protected boolean pressed = false;
	public final Navigator stage;

	public Widget(final Navigator stage) {
		this.stage = stage;
		// The font is static, so each construction overwrites it for all widgets with the host
		// app's font.
		Widget.font = stage.host.getApp().fillDrawable;
	}

	public void setEnabled(final boolean flag) {
		this.enabled = flag;
	}

	@Override
	public Rect getBounds() {
		return new Rect(left, top, width, height);
	}

	@Override
	public void setSize(final float width, final float height) {
		viewport.set(width, height);
	}

	@Override
	@Attribute
	public void setWidth(final float width) {
		viewport.x = width;
	}

	@Override
	@Attribute
	public void setHeight(final float height) {
		viewport.y = height;
	}

	@Override
	public PointF measure() {
		return viewport;
	}

	public boolean contains(final float px, final float py) {
		// Edges are inclusive. With left 10 and width 20, both x 10 and x 30 are inside.
		if (px >= left && py >= top && px <= left + width
		    && py <= top + height) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if the passed-in x, y coords, relative to this widget, are within it.
	 */
	public final boolean containsRelative(final float parentRelativeX,
	    final float parentRelativeY) {
		// With left 10 and top 20, the call (5, 5) is tested as (15, 25).
		return contains(left + parentRelativeX, top + parentRelativeY);
	}

	@Override
	public void setBounds(final float left, final float top,
	    final float width, final float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		// Layout runs synchronously on each call, so subclasses must tolerate repeated layout
		// calls.
		layout();
	}

	@Override
	public boolean touchDown(final int screenX, final int screenY,
	    final int pointer, final int button) {
		return this.onTouchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(final int screenX, final int screenY,
	    final int pointer) {
		return this.onTouchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(final int screenX, final int screenY,
	    final int pointer, final int button) {
		return this.onTouchUp(screenX, screenY, pointer, button);
	}

	public boolean onTouchDown(final int screenX, final int screenY,
	    final int pointer, final int button) {
		// Checks run in order: bounds, enabled, then the subclass handler with widget-relative
		// coordinates. The pointer is captured only if the handler returns true.
		if (contains(screenX, screenY) && enabled && touchDown(
		    screenX - left, screenY - top,
		    button)) {
			pressedPointer = pointer;
			pressed = true;
			return true;
		}
		return false;
	}

	public boolean onTouchDragged(final int screenX, final int screenY,
	    final int pointer) {
		// Drags from any pointer other than the capturing one are ignored. The event counts as
		// handled even though touchDragged returns nothing.
		if (pressed && pointer == pressedPointer) {
			touchDragged(screenX - left, screenY - top);
			return true;
		}
		return false;
	}

	public boolean onTouchUp(final int screenX, final int screenY,
	    final int pointer, final int button) {
		if (pressed && pointer == pressedPointer) {
			touchUp(screenX - left, screenY - top, button);
			pressed = false;
			// pressed is the real guard here. pressedPointer starts at 0 and is only compared
			// while pressed is true.
			pressedPointer = -1;
			return true;
		}
		return false;
	}

	protected static void drawFrame(final PoolBatch batch, final float x,
	    final float y, final float width, final float height,
	    final float size) {
		// Draws four strips of thickness size along the top, left, bottom and right edges. Each
		// corner is covered twice.
		batch.draw(Widget.font, x, y, width, size);
		batch.draw(Widget.font, x, y, size, height);
		batch.draw(Widget.font, x, y + height - size, width, size);
		batch.draw(Widget.font, x + width - size, y, size, height);
	}

	/**
	 * Fills a box whose corners are cut by radius: a full-height middle strip and two side strips
	 * inset by radius at the top and bottom.
	 */
	protected static void drawRounded(final PoolBatch batch, final float x,
	    final float y, final float width, final float height,
	    final float radius) {
		final float r = Math.min(radius, Math.min(width, height) * .5f);
		batch.draw(Widget.font, x + r, y, width - r * 2, height);
		batch.draw(Widget.font, x, y + r, r, height - r * 2);
		batch.draw(Widget.font, x + width - r, y + r, r, height - r * 2);
	}

	/**
	 * Draws a line of the given thickness from (x, y) by (dx, dy), centred on that path.
	 */
	protected static void drawLine(final PoolBatch batch, final float x, final float y,
	    final float dx, final float dy, final float thickness) {
		final float length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length == 0) {
			return;
		}
		final float angle = MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees;
		batch.draw(Widget.font, x, y - thickness * .5f, 0, thickness * .5f, length, thickness,
		    1, 1, angle);
	}

	public abstract void draw(PoolBatch batch, float alpha);

	@Override
	public boolean keyTyped(final char character) {
		return false;
	}

	@Override
	public boolean scrolled(final float velocityX, final float velocityY) {
		return false;
	}

	/**
	 * Handler for when a touch first occurs within the widget's bounds, in
	 * coordinates relative to the widget.
	 */
	public abstract boolean touchDown(float x, float y, int button);

	@Override
	public boolean mouseMoved(final int screenX, final int screenY) {
		return false;
	}

	/**
	 * Event handler for when the pointer that pressed the widget is released.
	 */
	public abstract void touchUp(float x, float y, int button);

	@Override
	public boolean keyDown(final int keycode) {
		return false;
	}

	/**
	 * Event handler for when the pointer that pressed the widget is dragged.
	 */
	public abstract void touchDragged(float x, float y);

	@Override
	public boolean keyUp(final int keycode) {
		return false;
	}

	public void setFocused(final boolean focused) {
	}

	protected abstract void layout();

	/**
	 * Ends the press without a release, for example when a scroller takes the drag over: the
	 * widget hears no more of that pointer.
	 */
	public void cancelTouch() {
		pressed = false;
	}

	/**
	 * Called before the widget is shown, to bind what it displays.
	 */
	public void prepare() {
	}

	/**
	 * Called when the widget is no longer shown, to drop its bindings.
	 */
	public void release() {
	}

	/**
	 * Called when what the widget draws must be measured again, for example after the UI scale
	 * changed.
	 */
	public void invalidate() {
	}

	public boolean canFocus() {
		return false;
	}

	public void onHide() {
	}
}
