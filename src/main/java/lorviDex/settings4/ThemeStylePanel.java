/*
 * Adds a theme picker to the action list panel, its options built at each bind from the map passed
 * to the constructor and stored under the style key, with a Theme row appended after the parent's
 * rows.
 */
package lorviDex.settings4;

import lorviDex.binding.OptionBinding;
import lorviDex.items.Item;
import lorviDex.tuple.NamedLink;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.selector2.ListSelector;
import lorviDex.label.TextLabel;
import lorviDex.ui.Callback;
import lorviDex.ui.IndexedTarget;
import lorviDex.ui.SizeListener;
import lorviDex.node.Child;

import java.util.List;
import java.util.Map;

/**
 * Settings panel for a theme/style selector.
 * Shows a style picker with a "Theme" label.
 *
 * @see ActionListPanel
 */
public final class ThemeStylePanel extends ActionListPanel {

    private final ListSelector styleSelector = new ListSelector(stage);
    private final TextLabel themeLabel = new TextLabel(stage, "Theme");
    private final Map<Integer, NamedLink<Float>> styleOptions;

    public ThemeStylePanel(Navigator nav, Map<Integer, NamedLink<Float>> options) {
        super(nav);
        styleOptions = options;
        addChild(styleSelector);
        addChild(themeLabel);
    }

    @Override
    public final void bind(Item item, Callback cb, IndexedTarget it, SizeListener sl) {
        super.bind(item, cb, it, sl);
        // One option per map entry in the map's iteration order, showing the NamedLink label and
        // storing the key; an empty map gives no options.
        Option[] options = new Option[styleOptions.size()];
        int i = 0;
        for (Map.Entry<Integer, NamedLink<Float>> entry : styleOptions.entrySet()) {
            options[i++] = Option.of(entry.getValue().label, entry.getKey().intValue());
        }
        styleSelector.bindOptions(new OptionBinding("style", target), options);
    }

    @Override
    protected final List<Child> createLayoutItems() {
        List<Child> items = super.createLayoutItems();
        // Appended as the fourth item, so the grid still fits in one row.
        items.add(createRow(themeLabel, styleSelector));
        return items;
    }
}
