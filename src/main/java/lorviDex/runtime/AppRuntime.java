package lorviDex.runtime;

import lorviDex.threading.MainThreadPoster;

import com.badlogic.gdx.Gdx;

/**
 * The app's own main thread: the render thread that creates the engine and draws its frames. Work
 * posted here runs there before the next frame. It is not the platform's UI thread
 * ({@code Services.mainThread}).
 */
public final class AppRuntime {
    public static final MainThreadPoster main = runnable -> Gdx.app.postRunnable(runnable);

    private AppRuntime() {
    }
}
