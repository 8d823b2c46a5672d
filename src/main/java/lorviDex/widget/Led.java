package lorviDex.widget;

import com.badlogic.gdx.Gdx;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;

/**
 * A lamp of a custom layout: lit while the switch of its bound target is on.
 */
public class Led extends Widget implements ChangeListener<Boolean> {
	/**
	 * The lamp's state, which may change from another thread.
	 */
	protected final Lamp display = new Lamp();
	/**
	 * The parameter of the bound target; null while unbound.
	 */
	protected Property<Float> param;
	private Property<Boolean> state;

	public Led(final Navigator navigator) {
		super(navigator);
	}

	public boolean isLit() {
		return display.isActive();
	}

	public void bind(final BindTarget target) {
		detach();
		param = target.getParam();
		state = target.getState();
		if (state != null) {
			state.addListener(this);
			display.active = Boolean.TRUE.equals(state.getValue());
		}
	}

	public void detach() {
		if (state != null) {
			state.removeListener(this);
			state = null;
		}
		param = null;
		display.active = false;
	}

	@Override
	public void dataChanged(final Boolean value, final Object source) {
		display.active = Boolean.TRUE.equals(value);
		display.invalidate(true, false);
	}

	@Override
	public void release() {
		detach();
	}

	@Override
	public void draw(final PoolBatch batch, final float alpha) {
		batch.setPackedColor(isLit() ? theme.successColors.first : theme.successColors.second);
		batch.draw(font, left, top, width, height);
	}

	@Override
	protected void layout() {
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

	public final class Lamp {
		volatile boolean active;

		public boolean isActive() {
			return active;
		}

		/**
		 * The lamp changed: redraw shows it on the next frame, relayout measures the LED again.
		 */
		public void invalidate(final boolean redraw, final boolean relayout) {
			if (redraw && Gdx.graphics != null) {
				Gdx.graphics.requestRendering();
			}
			if (relayout) {
				Led.this.invalidate();
			}
		}
	}
}
