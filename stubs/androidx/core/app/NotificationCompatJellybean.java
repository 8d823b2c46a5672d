package androidx.core.app;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

/**
 * Stand-in for androidx.core's NotificationCompatJellybean (androidx is not served here).
 */
public class NotificationCompatJellybean {
    private NotificationCompatJellybean() {
    }

    /**
     * Maps each non-null action extras bundle to its action index; null when there are none.
     */
    public static SparseArray<Bundle> buildActionExtrasMap(List<Bundle> actionExtrasList) {
        SparseArray<Bundle> actionExtrasMap = null;
        for (int i = 0, count = actionExtrasList.size(); i < count; i++) {
            Bundle actionExtras = actionExtrasList.get(i);
            if (actionExtras != null) {
                if (actionExtrasMap == null) {
                    actionExtrasMap = new SparseArray<>();
                }
                actionExtrasMap.put(i, actionExtras);
            }
        }
        return actionExtrasMap;
    }
}
