package lorviDex.settings4;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.label.TextLabel;

/**
 * Settings panel for an Item with no settings.
 * Displays a "This item has no settings" message.
 *
 * @see SettingsPanelBase
 */
public final class EmptyItemPanel extends SettingsPanelBase {

    private final TextLabel noSettingsLabel = new TextLabel(stage, "This item has no settings");

    public EmptyItemPanel(Navigator nav) {
        super(nav);
        addChild(noSettingsLabel);
    }

    @Override
    public final void layout() {
        // The message fills the panel's whole bounds.
        noSettingsLabel.setBounds(left, top, width, height);
    }

    /**
     * There is no list or binding, so nothing needs refreshing.
     */
    @Override
    public final void refresh(Item<?> item) {}
}
