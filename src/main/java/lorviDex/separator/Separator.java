package lorviDex.separator;

import lorviDex.control2.BaseControl;
import lorviDex.info.InfoTable;
import lorviDex.label.TextLabel;
import lorviDex.option.Option;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.ui.Dimens;
import lorviDex.view.MenuNode;
import lorviDex.view.ViewNode;
import lorviDex.widget.Widget;
import lorviDex.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one action, one row per entry of its settings menu: a choice list for an entry
 * with choices, a toggle for an entry that is a switch. A change is written into the action at
 * once.
 */
public final class Separator extends WidgetContainer {
    private final List<Widget[]> rows = new ArrayList<>();
    private ViewNode action;

    public Separator(Navigator navigator) {
        super(navigator);
    }

    /**
     * Builds the rows for the action. Choices whose kind of value is not among types are left out.
     */
    public void update(ViewNode action, int[] types) {
        release();
        this.action = action;
        final InfoTable settings = action.toSettings();
        for (MenuNode entry : action.createMenu().children) {
            if (entry.key == null) {
                continue;
            }
            final String key = entry.key;
            final TextLabel label = new TextLabel(stage, entry.label == null ? key : entry.label);
            if (entry.children.isEmpty()) {
                final Property<Boolean> state = BaseProperty.of(settings.get(key, false));
                state.addListener((value, source) -> write(key, value));
                final BaseControl toggle = new BaseControl(stage, entry.label == null ? key : entry.label);
                toggle.bind(state);
                addRow(label, toggle);
                continue;
            }
            final List<Option<String>> options = new ArrayList<>();
            for (MenuNode choice : entry.children) {
                if (choice.link instanceof Integer && accepts(choice.type, types)) {
                    options.add(new Option<>(choice.label, choice.label, (Integer) choice.link));
                }
            }
            if (options.isEmpty()) {
                continue;
            }
            final Property<Integer> value = BaseProperty.of(settings.get(key, 0));
            value.addListener((index, source) -> write(key, index));
            final ListSelector selector = new ListSelector(stage, entry.label);
            @SuppressWarnings("unchecked")
            final Option<String>[] list = options.toArray(new Option[0]);
            selector.bindOptions(value, list);
            addRow(label, selector);
        }
        viewport.y = rows.size() * Dimens.itemHeight;
        if (width > 0) {
            layout();
        }
    }

    private static boolean accepts(int type, int[] types) {
        if (type < 0 || types == null || types.length == 0) {
            return true;
        }
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private void addRow(Widget label, Widget control) {
        rows.add(new Widget[]{label, control});
        addChild(label);
        addChild(control);
    }

    private void write(String key, Object value) {
        if (action == null) {
            return;
        }
        final InfoTable settings = action.toSettings();
        settings.put(key, value);
        action.fromSettings(settings);
    }

    @Override
    public void release() {
        for (Widget[] row : rows) {
            for (Widget widget : row) {
                widget.release();
                removeChild(widget);
            }
        }
        rows.clear();
        action = null;
    }

    @Override
    public void layout() {
        final float rowHeight = Dimens.itemHeight;
        float y = top;
        for (Widget[] row : rows) {
            row[0].setBounds(left, y, width * 0.4f, rowHeight);
            row[1].setBounds(left + width * 0.4f, y, width * 0.6f, rowHeight);
            y += rowHeight;
        }
    }
}
