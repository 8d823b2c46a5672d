package lorviDex.history;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps parts in the order they were added; find returns the first that fits.
 */
public final class ChangeTracker implements Tracker {
    private final List<Object> parts = new ArrayList<>();

    @Override
    public final void add(Object part) {
        parts.add(part);
    }

    @Override
    public final <T> T find(Class<T> type) {
        for (Object part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }
}
