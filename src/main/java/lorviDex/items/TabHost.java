package lorviDex.items;

import lorviDex.chooser.ChoiceList;
import lorviDex.layout2.BoxBuilder;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.ui.Dimens;
import lorviDex.widget.WidgetContainer;

/**
 * Shows a tabbed page below a row of its tabs. The tab of the current page is shown pressed; a
 * press on another tab opens the page with that tab's id.
 */
public final class TabHost<T extends TabbedItemsPage> extends WidgetContainer implements ChangeListener {
    public final T page;
    private final ChoiceList tabBar;
    private final Property<Integer> selection;

    public TabHost(Navigator navigator, T page) {
        super(navigator);
        this.page = page;
        tabBar = new ChoiceList(navigator, page.tabs);
        int current = navigator.currentActivity != null ? navigator.currentActivity.id : -1;
        selection = BaseProperty.of(current);
        tabBar.setSelection(selection);
        selection.addListener(this);
        addChild(tabBar);
        addChild(page);
    }

    @Override
    public void dataChanged(Object value, Object source) {
        int id = (Integer) value;
        if (stage.currentActivity != null && stage.currentActivity.id == id) {
            return;
        }
        stage.navigateTo(stage.findActivity(id));
    }

    @Override
    public void layout() {
        BoxBuilder box = new BoxBuilder(Dimens.gap);
        tabBar.setHeight(Dimens.buttonHeight);
        box.setTop(tabBar);
        box.content = page;
        box.build();
        box.setBounds(left, top, width, height);
    }

    @Override
    public void release() {
        selection.removeListener(this);
        tabBar.release();
        page.release();
    }
}
