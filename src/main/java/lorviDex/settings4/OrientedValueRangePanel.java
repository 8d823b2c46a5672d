package lorviDex.settings4;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.List;

/**
 * Settings panel for orientable parameters with value range.
 * Extends {@link ValueRangePanel} and adds an {@link LabelPanel.OrientationEditor}
 * for setting horizontal/vertical/auto orientation.
 *
 * @see ValueRangePanel
 */
public final class OrientedValueRangePanel extends ValueRangePanel {

    private final LabelPanel.OrientationEditor orientationPanel = new LabelPanel.OrientationEditor(stage);

    public OrientedValueRangePanel(Navigator nav) {
        super(nav);
        addChild(orientationPanel);
    }

    @Override
    public final void bind(Item<?> item, Callback cb, IndexedTarget it, SizeListener sl) {
        // super.bind assigns target, and through ActionListPanel it refreshes the range editor
        // when the item has nodes. The orientation binding then writes to that target.
        super.bind(item, cb, it, sl);
        orientationPanel.bindOrientation(target);
    }

    /**
     * The orientation editor follows the range editor in the grid.
     */
    @Override
    protected final List<Child> createLayoutItems() {
        List<Child> items = super.createLayoutItems();
        items.add(orientationPanel);
        return items;
    }
}
