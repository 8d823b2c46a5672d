package lorviDex.menu;

/**
 * Menu entries shared by the channel pages. The ids are the ones the pages handle in handleKey:
 * 47 copy and 1 paste, 17 reset, 12 previous and 11 next channel, 3 the family's menu.
 */
public final class MenuHelper {
    private MenuHelper() {
    }

    public static void addCopyItems(ActivityRequest menu) {
        menu.addItem(47, "Copy", -1, 0);
        menu.addItem(1, "Paste", -1, 0);
    }

    public static void addMoveItems(ActivityRequest menu) {
    }

    public static void addResetItems(ActivityRequest menu) {
        menu.addItem(17, "Reset", 5, 0);
    }

    public static void addViewItems(ActivityRequest menu) {
        menu.addItem(12, "Previous", -1, 0);
        menu.addItem(11, "Next", -1, 0);
    }

    public static void addCommonItems(ActivityRequest menu) {
        menu.addItem(3, "Mixer menu", -1, 0);
    }

    public static void addFooterItems(ActivityRequest menu) {
    }
}
