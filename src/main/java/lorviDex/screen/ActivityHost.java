package lorviDex.screen;

import lorviDex.activity.Activity2;

/**
 * Host of activity screens that passes activities on to {@link ActivityListener}s.
 */
public interface ActivityHost {

    Display getActivity(int type);

    /**
     * BaseScreen delivers to every listener, in the order they were added.
     */
    void notifyActivity(Activity2 activity);

    void addListener(ActivityListener listener);

    void removeListener(ActivityListener listener);

    Activity2[] getActivities();

    Display getCurrent();

    void replace(Activity2 snapshot);

    void reload();
}
