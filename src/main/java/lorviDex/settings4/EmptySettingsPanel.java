/*
 * Shows a "No settings" label in place of the parent's setting rows, keeping the rest of
 * ActionListPanel's binding and layout.
 */
package lorviDex.settings4;

import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;
import lorviDex.node.Child;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings panel that displays a "No settings" message.
 *
 * @see ActionListPanel
 */
public final class EmptySettingsPanel extends ActionListPanel {

    private final TextLabel noSettingsLabel = new TextLabel(stage, "No settings");

    public EmptySettingsPanel(Navigator nav) {
        super(nav);
        addChild(noSettingsLabel);
    }

    @Override
    protected final List<Child> createLayoutItems() {
        // Builds a new list instead of extending the parent's, so the label, margin and visibility
        // rows are dropped and the message fills a single grid row.
        List<Child> items = new ArrayList<Child>();
        items.add(noSettingsLabel);
        return items;
    }
}
