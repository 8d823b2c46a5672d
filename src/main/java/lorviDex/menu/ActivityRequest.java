package lorviDex.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page asks the display to show besides its content: a tree of menu entries and a row of
 * tabs. Each entry has an id that is reported back to the page when it is pressed, a label, an icon
 * index (-1 for none) and flags.
 */
public final class ActivityRequest {
    /**
     * The entry's id.
     */
    public int title;
    /**
     * The entry's icon index, -1 for none.
     */
    public int value = -1;
    /**
     * The entry's label.
     */
    public String options;
    public int flags;
    public boolean checkable;
    public final List<ActivityRequest> children = new ArrayList<>();
    public final List<ActivityRequest> tabs = new ArrayList<>();

    public ActivityRequest() {
    }

    public ActivityRequest(int id, String label, int icon, int flags) {
        this.title = id;
        this.options = label;
        this.value = icon;
        this.flags = flags;
    }

    public final ActivityRequest addItem(int id, String label, int icon, int flags) {
        ActivityRequest item = new ActivityRequest(id, label, icon, flags);
        children.add(item);
        return item;
    }

    /**
     * A submenu has no id of its own; its entries report their own ids.
     */
    public final ActivityRequest addSubmenu(String label, int icon) {
        return addItem(-1, label, icon, 0);
    }

    public final ActivityRequest addTab(int id, String label, int icon, int flags) {
        ActivityRequest tab = new ActivityRequest(id, label, icon, flags);
        tabs.add(tab);
        return tab;
    }
}
