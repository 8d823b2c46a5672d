package lorviDex.items;

import lorviDex.chooser.ChoiceItem;
import lorviDex.screen.Navigator;

/**
 * A page of setting items that belongs to a group of pages; each tab names a page by its id.
 */
public class TabbedItemsPage extends BaseItemsPage {
    public final ChoiceItem[] tabs;

    public TabbedItemsPage(Navigator navigator, ChoiceItem[] tabs) {
        super(navigator);
        this.tabs = tabs;
    }
}
