package lorviDex.pipeline;

import lorviDex.screen.GameStage;

import com.badlogic.gdx.utils.Disposable;

/**
 * The drawing chain of the app's stage. It owns the stage's batch, which the stage itself does not
 * dispose.
 */
public final class Pipeline {
    public final Disposable renderer;

    public Pipeline(GameStage root) {
        this.renderer = root.getBatch();
    }
}
