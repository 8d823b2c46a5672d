package lorviDex.screen;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.lifecycle.Refreshable;
import lorviDex.presenter.PresenterSpec;
import lorviDex.process.ProcessContext;
import lorviDex.visitor.Visitable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens. Registers itself with the {@link App}, passes activities on to its
 * {@link ActivityListener}s and forwards {@link #update()} to {@link #onUpdate()}.
 */
public abstract class BaseScreen<T extends Display> implements Refreshable, Visitable, ActivityHost {
    private final List<ActivityListener> listeners = new ArrayList<>();
    protected T host;
    protected final App app;

    /**
     * Registration runs before subclass fields are initialised, so code walking app.screens can
     * see this screen half-built.
     */
    public BaseScreen(App app) {
        this.app = app;
        app.screens.add(this);
    }

    @Override
    public final void addListener(ActivityListener listener) {
        // Duplicates are kept, so a listener added twice is called twice and needs two removals.
        listeners.add(listener);
    }

    @Override
    public final void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void notifyActivity(Activity2 activity) {
        notifyListeners(activity);
    }

    /**
     * Listeners are called in the order they were added. A listener must not add or remove
     * listeners from onActivity, because the ArrayList iterator would throw
     * ConcurrentModificationException.
     */
    public final void notifyListeners(Activity2 activity) {
        for (ActivityListener listener : listeners) {
            listener.onActivity(activity);
        }
    }

    @Override
    public final void visit(PresenterSpec spec) {
        spec.add(this);
    }

    @Override
    public final void process(ProcessContext<?> context) {
        // The console model keeps its screens among its parts, found by class.
        context.components.add(this);
    }

    @Override
    public final void unvisit(PresenterSpec spec) {
        spec.remove(this);
    }

    @Override
    public final void update() {
        onUpdate();
    }

    protected abstract void onUpdate();
}
