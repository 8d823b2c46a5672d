/*
 * Receives each Activity2 that a host passes to its registered listeners.
 */
package lorviDex.screen;

import lorviDex.activity.Activity2;

public interface ActivityListener {
    void onActivity(Activity2 activity);
}
