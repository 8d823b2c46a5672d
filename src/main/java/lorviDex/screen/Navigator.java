/*
 * Tracks the current Activity2 for one Display and moves between activities. switchTo stops and
 * saves the old activity, then pushes and attaches the new one. activate then loads it and, while
 * it is still current, runs a LoadActivityTask that fills an ActivityRequest and applies it to the
 * host. Back navigation pops the ActivityStack and switches with fromBack set, which restores
 * state from history. The stack object also serves as the lock around stopping and loading, and
 * activityChanged is set once a non-null activity is in place.
 */
package lorviDex.screen;

import lorviDex.activity.Activity2;
import lorviDex.activity.ActivityHistory;
import lorviDex.activity.ActivityStack;
import lorviDex.app.App;
import lorviDex.app.ThreadTask;
import lorviDex.events.ChangeDispatcher;
import lorviDex.property.BaseProperty;
import lorviDex.scope.Scope;
import lorviDex.property.Property;
import lorviDex.telemetry.LifecycleEvents;
import lorviDex.menu.ActivityRequest;
import lorviDex.widget.Widget;

import java.util.List;

/**
 * Switches the {@link Activity2} shown by a {@link Display} and keeps an
 * {@link ActivityStack} for back navigation.
 *
 * Listeners of {@link #activityChanged} are told whenever the current activity changes.
 */
public final class Navigator {
    public final App app;
    /**
     * Starts at null; switchTo sets it to the new activity after activation, passing this
     * navigator as the second argument.
     */
    public final Property<Activity2> activityChanged = BaseProperty.of(null);
    /**
     * The strip panels whose colours flash, as sends on fader asks.
     */
    public final Scope flashing = new Scope();
    /**
     * Its state object receives saveState from each outgoing activity and is read back by
     * restoreState only on back switches.
     */
    public final ActivityHistory history = new ActivityHistory();
    public Activity2 currentActivity;
    /**
     * While true, getCurrent answers with the parent's activity; switchTo and restart reset it.
     */
    public boolean transitioning;

    public final Display host;
    protected final ActivityStack stack;
    /**
     * When set, switchTo hands an activity to the parent if the parent already shows one of the
     * same type.
     */
    private Navigator parent;

    public Navigator(Display host, App app) {
        this.app = app;
        this.host = host;
        stack = new ActivityStack(app);
    }

    // ==========================================
    // Display Operations
    // ==========================================
    public final void toast(String text) {
        host.showToast(text);
    }

    public final void alert(String text) {
        host.showAlert(text);
    }

    public final void setBusy(boolean busy) {
        host.showBusy(busy);
    }

    /**
     * Clears transitioning first, so that reloadCurrent loads this navigator's own activity after
     * the host is prepared.
     */
    public final void restart() {
        transitioning = false;
        host.prepare(currentActivity);
        reloadCurrent();
    }

    /**
     * Returns false only when there is no current activity, after asking the Display to exit.
     * Otherwise the activity's handleBack gets the first chance, and popActivity runs only if it
     * declines.
     */
    public final boolean goBack() {
        if (currentActivity == null) {
            Display.exit();
            return false;
        }
        if (!currentActivity.handleBack()) {
            popActivity();
        }
        return true;
    }

    /**
     * With no previous entry, the current activity is stopped and the Display exits; a null pop
     * also exits.
     */
    public final void popActivity() {
        if (!stack.hasPrevious()) {
            if (currentActivity != null) {
                currentActivity.stop();
            }
            Display.exit();
        } else {
            Activity2 activity = stack.pop();
            if (activity == null) {
                Display.exit();
                return;
            }

            new StringBuilder("Going back to ").append(activity.name).toString();
            // fromBack makes switchTo restore the saved history state; the host's
            // navigationListener hears of the activity after the switch.
            switchTo(activity, true);
            host.navigationListener.notifyActivity(activity);
        }
    }

    // ==========================================
    // Activity Navigation
    // ==========================================

    public final void reloadCurrent() {
        runTask(getCurrent());
    }

    /**
     * Runs the load through runAndWait; the byte argument only selects the constructor.
     */
    private void runTask(Activity2 activity) {
        new LoadActivityTask(host, activity, (byte) 0).runAndWait();
    }

    /**
     * Navigates to an activity through the app's router.
     * @param activity new activity to navigate to, or null to clear the current one
     */
    public final void navigateTo(Activity2 activity) {
        if (activity == null) {
            switchTo(null, false);
        } else {
            // A non-null activity is routed through the app's activityHost.replace rather than
            // switched here directly.
            app.activityHost.replace(activity);
        }
    }

    public final void replaceActivity(Activity2 activity) {
        // Switches at once, without restoring saved state.
        switchTo(activity, false);
    }

    public final void navigateTo(Widget inputSource) {
        host.setContainer(inputSource);
    }

    /**
     * With a current activity, it is simply reactivated. Otherwise a non-empty list replaces the
     * stack's ids, and the top entry is switched to as a back switch; if peek yields null,
     * switchTo clears the host.
     */
    public final void restore(List<Integer> actions) {
        if (hasCurrent()) {
            activate(currentActivity);
        } else {
            ActivityStack stack = this.stack;
            if (actions != null && !actions.isEmpty()) {
                stack.ids.clear();
                stack.ids.addAll(actions);
                new StringBuilder("Restored stack: ").append(ActivityStack.describe(stack.ids)).toString();
            }

            switchTo(stack.peek(), true);
        }
    }

    public final <T extends Activity2> T findActivity(int type) {
        // The caller infers the type parameter; nothing here checks that the component matches it.
        return app.getComponent(type);
    }

    public final ActivityStack getStack() {
        return stack;
    }

    public final Activity2 getCurrent() {
        // Requires parent to be non-null while transitioning is true.
        if (transitioning) {
            return parent.currentActivity;
        } else {
            return currentActivity;
        }
    }

    public final boolean hasCurrent() {
        return currentActivity != null;
    }

    // ==========================================
    // Internal / Private Implementation
    // ==========================================

    private void switchTo(Activity2 activity, boolean fromBack) {
        // A parent that already shows an activity of the same type takes over the navigation
        if (parent != null && parent.currentActivity != null && activity != null && parent.currentActivity.getType() == activity.getType()) {
            // This navigator's current activity is left untouched when the parent takes over.
            parent.navigateTo(activity);
        } else {
            // Recorded for every switch that is not delegated, including a null one.
            this.app.telemetry.record(LifecycleEvents.activityChangeEvent(activity));

            if (activity != null) {
                activity.setPrevious(currentActivity);
            }

            if (currentActivity != null) {
                // Stopping under the stack lock keeps it from interleaving with activate's load
                // sequence, which takes the same lock.
                synchronized (stack) {
                    currentActivity.stop();
                }
                // Saved after stop; a later back switch restores from this same state object.
                currentActivity.saveState(history.state);
            }

            if (activity == null) {
                // Only the host is cleared; currentActivity and activityChanged keep their old
                // values.
                host.clear();
            } else {
                new StringBuilder("Changing activity to ").append(activity.name).toString();
                // The incoming activity is pushed on every non-null switch, back switches
                // included.
                stack.push(activity);
                activity.attach(this);

                if (fromBack) {
                    activity.restoreState(history.state);
                }

                // Assigned before activate, because activate runs the load task only when
                // currentActivity is the activity being loaded.
                currentActivity = activity;
                transitioning = false;
                activate(activity);
                activityChanged.setValue(currentActivity, this);
            }
        }
    }

    private void activate(Activity2 activity) {
        // An activity that needs the service is not loaded while the app has no session; a message
        // goes through ChangeDispatcher instead.
        if (activity.needsService() && this.app.getSession() == null) {
            ChangeDispatcher.dispatch("Service has been stopped by the OS", 0);
        } else {
            activity.attach(this);
            synchronized (stack) {
                // Marked not ready before load; the load task then runs in the same locked block
                // if this activity is still current.
                activity.setReady(false);
                activity.load();
                if (currentActivity == activity)
                    runTask(activity);
            }
        }
    }

    /**
     * Builds a fresh ActivityRequest on each run, lets the activity fill it, and hands it to the
     * host to apply.
     */
    static final class LoadActivityTask extends ThreadTask {
        private final Display host;
        private final Activity2 activity;

        /**
         * The byte argument is ignored.
         */
        LoadActivityTask(Display host, Activity2 activity, byte mark) { this(host, activity); }

        private LoadActivityTask(Display host, Activity2 activity) {
            this.host = host;
            this.activity = activity;
        }

        @Override
        public void execute() {
            ActivityRequest request = new ActivityRequest();
            activity.fill(request);
            host.apply(request);
        }
    }
}
