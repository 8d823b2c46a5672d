package lorviDex.input;

import com.badlogic.gdx.Gdx;

/**
 * Hands the platform's key, touch and scroll events to the app's stage.
 */
public final class Dispatcher {
    public final void register(com.badlogic.gdx.InputProcessor processor) {
        Gdx.input.setInputProcessor(processor);
    }
}
