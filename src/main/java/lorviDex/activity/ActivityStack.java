package lorviDex.activity;

import lorviDex.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Back stack of page ids. Pages are looked up by id through the app's page registry, so the stack
 * itself holds ids only and survives recreation as a plain list.
 */
public final class ActivityStack {
    public final ArrayList<Integer> ids = new ArrayList<>();
    private final App app;

    public ActivityStack(App app) {
        this.app = app;
    }

    /**
     * Pushing an id that is already on the stack drops everything above it, so a page is on the
     * stack at most once.
     */
    public final synchronized void push(Activity2 activity) {
        Integer id = activity.getType();
        int index = ids.indexOf(id);
        if (index >= 0) {
            ids.subList(index + 1, ids.size()).clear();
        } else {
            ids.add(id);
        }
    }

    public final synchronized boolean hasPrevious() {
        return ids.size() > 1;
    }

    /**
     * Removes the current page and the one below it and returns the latter; switching to it pushes
     * it again.
     */
    public final synchronized Activity2 pop() {
        if (ids.size() < 2) {
            return null;
        }
        ids.remove(ids.size() - 1);
        return app.getComponent(ids.remove(ids.size() - 1));
    }

    public final synchronized Activity2 peek() {
        if (ids.isEmpty()) {
            return null;
        }
        return app.getComponent(ids.get(ids.size() - 1));
    }

    public final ArrayList<Integer> getIds() {
        return ids;
    }

    public static String describe(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(ids.get(i));
        }
        return sb.toString();
    }
}
