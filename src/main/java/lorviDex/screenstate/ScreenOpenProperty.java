package lorviDex.screenstate;

import lorviDex.activity.Activity2;
import lorviDex.property.BaseProperty;
import lorviDex.screen.ActivityHost;
import lorviDex.screen.ActivityListener;
import lorviDex.screen.Display;
import lorviDex.screen.Navigator;

/**
 * True while the activity with the given screen id is shown and the callback accepts it. Setting
 * it to false leaves that activity.
 */
public final class ScreenOpenProperty extends BaseProperty<Boolean> implements ActivityListener {
    /**
     * Says whether an open activity with the right id is the one meant.
     */
    public interface Callback {
        boolean matches(Activity2 activity);
    }

    private final ActivityHost host;
    private final int screenId;
    private final Callback callback;
    /**
     * When set, the activity also counts as open while it lies under the shown one.
     */
    public boolean sticky;

    public ScreenOpenProperty(ActivityHost host, int screenId, Callback callback) {
        super(false);
        this.host = host;
        this.screenId = screenId;
        this.callback = callback;
        host.addListener(this);
        final Display current = host.getCurrent();
        if (current != null) {
            onActivity(current.navigator.currentActivity);
        }
    }

    @Override
    public final void onActivity(Activity2 activity) {
        boolean open = isMeant(activity);
        if (!open && sticky) {
            for (Activity2 other : host.getActivities()) {
                if (isMeant(other)) {
                    open = true;
                    break;
                }
            }
        }
        if (open != value) {
            super.setValue(open, this);
        }
    }

    private boolean isMeant(Activity2 activity) {
        return activity != null && activity.id == screenId && callback.matches(activity);
    }

    @Override
    public final void setValue(Boolean open, Object source) {
        if (!open && value) {
            final Display current = host.getCurrent();
            if (current != null) {
                final Navigator navigator = current.navigator;
                if (isMeant(navigator.currentActivity)) {
                    navigator.popActivity();
                }
            }
        }
        super.setValue(open, source);
    }
}
