package lorviDex.feedback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import lorviDex.widget.Widget;

/**
 * Haptic pulses for a widget that is dragged: a firm one when a touch takes hold of it, a light one
 * for each step the drag moves the value. Nothing is sent while the widget is disabled.
 */
public final class TouchFeedback {
	private final Widget owner;
	private boolean holding;

	public TouchFeedback(Widget owner) {
		this.owner = owner;
	}

	public void press() {
		holding = true;
		pulse(Input.VibrationType.MEDIUM);
	}

	public void tick() {
		pulse(Input.VibrationType.LIGHT);
	}

	/**
	 * Ends the hold; a touch that took hold of the widget ends with a light pulse.
	 */
	public void release() {
		if (holding) {
			holding = false;
			pulse(Input.VibrationType.LIGHT);
		}
	}

	private void pulse(Input.VibrationType type) {
		if (owner.enabled && Gdx.input != null) {
			Gdx.input.vibrate(type);
		}
	}
}
