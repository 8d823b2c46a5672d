package lorviDex.backend;

import android.view.View;

import com.badlogic.gdx.Input;

/**
 * Stand-in for libGDX's AndroidInput: the app's Input, fed with the touch events of the
 * application's view.
 */
public interface InputHandler extends Input, View.OnTouchListener {
}
