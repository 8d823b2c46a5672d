/*
 * Colours a rectangle and its label from one of two colour slots according to a boolean property,
 * and follows that property by listening to it. setGate swaps the watched property; setLit picks
 * the first slot when the state, flipped if inverted, is on, and the second when it is off.
 */
package lorviDex.meter2;

import lorviDex.assets.FontManager;
import lorviDex.label.TextLabel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.render.PoolBatch;
import lorviDex.screen.Navigator;
import lorviDex.tuple.Link;
import lorviDex.tuple.Slot;
import lorviDex.widget.Widget;

public final class ToggleIndicator extends Widget implements ChangeListener {
	private Property<Boolean> gate;
	private float brightness;
	public boolean inverted = false;
	protected final TextLabel label;
	public Link<Float> colors;
	public ToggleIndicator(final Navigator screen, final String label) {
		this(screen, label, theme.toggleColors);
	}
	public ToggleIndicator(final Navigator screen, final String label, final Link<Float> colors) {
		super(screen);
		this.label = new TextLabel(screen, label, 0, 0);
		this.label.setFont(FontManager.sizeXS);
		this.colors = colors;
	}

	/**
	 * The slot's key colours the label and its value fills the background.
	 */
	private void applyColor(final Slot<Float> color) {
		label.setColor(color.key);
		brightness = color.value;
	}

	public final void setGate(final Property<Boolean> value) {
		// Releasing first detaches from any previous gate, so only one property notifies this
		// widget at a time.
		release();
		// A null gate disables the widget and leaves it unbound.
		if (value == null) {
			setEnabled(false);
		} else {
			setEnabled(true);
			this.gate = value;
			value.addListener(this);
			// Applying the current value right away gives the right colours before any change
			// arrives.
			setLit(value.getValue());
		}
	}
	@Override
	public final void release() {
		if (gate == null) {
			return;
		}
		gate.removeListener(this);
		gate = null;
	}
	@Override
	public final void layout() {
		label.setBounds(left, top, width, height);
	}
	@Override
	public final void draw(final PoolBatch batch, final float delta) {
		if (!enabled) {
			return;
		}
		batch.setPackedColor(brightness);
		batch.draw(font, left, top, width, height);
		label.draw(batch, delta);
	}

	public final void setLit(final Boolean onOff) {
		// With inverted true, a false state shows the first slot and a true state the second.
		final boolean onOffX = inverted ? !onOff : onOff;
		applyColor(onOffX ? colors.first : colors.second);
	}

	@Override
	public final boolean touchDown(
			final float px, final float py, final int pointer) {
		return false;
	}
	@Override
	public final void touchUp(final float px, final float py, final int pointer) {}
	@Override
	public final void touchDragged(final float px, final float py) {}
	@Override
	public final void dataChanged(final Object value, final Object source) {
		setLit((Boolean) value);
	}
}
