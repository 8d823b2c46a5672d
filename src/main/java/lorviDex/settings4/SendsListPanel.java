package lorviDex.settings4;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.List;

/**
 * Settings panel for the list items (layer list, sends list, sidebar): the base settings and the
 * orientation of the list.
 *
 * @see ActionListPanel
 */
public final class SendsListPanel extends ActionListPanel {

    private final LabelPanel.OrientationEditor orientationPanel = new LabelPanel.OrientationEditor(stage);

    public SendsListPanel(Navigator nav) {
        super(nav);
        addChild(orientationPanel);
    }

    @Override
    public final void bind(Item<?> item, Callback cb, IndexedTarget it, SizeListener sl) {
        super.bind(item, cb, it, sl);
        orientationPanel.bindOrientation(target);
    }

    @Override
    protected final List<Child> createLayoutItems() {
        List<Child> items = super.createLayoutItems();
        items.add(orientationPanel);
        return items;
    }
}
