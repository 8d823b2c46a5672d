package lorviDex.menu;

/**
 * A divider between groups of menu entries: an entry with no id, no label and no icon.
 */
public final class MenuSeparator {
    private MenuSeparator() {
    }

    public static void appendTo(ActivityRequest menu) {
        menu.addItem(-1, "", -1, 0);
    }
}
