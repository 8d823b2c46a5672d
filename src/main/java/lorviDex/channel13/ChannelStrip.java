package lorviDex.channel13;

import lorviDex.pages.PageDefinition;
import lorviDex.screen.Navigator;
import lorviDex.settings4.ActionListPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.widget.Widget;

/**
 * Same shape as the ChannelBase pages but with an action-list settings panel. It extends
 * PageDefinition directly because ChannelBase makes createSettingsPanel final.
 */
public final class ChannelStrip extends PageDefinition<Widget> {
    public ChannelStrip() {
        subtitle = "";
    }

    @Override public final int getParameterCount() { return 1; }

    @Override public final String getId() { return "chStrip"; }

    @Override
    public final String getTitle() {
        return "Channel strip";
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    @Override public final int getKind() { return 1; }

    @Override
    public final SettingsPanelBase createSettingsPanel(Navigator navigator) {
        return new ActionListPanel(navigator);
    }

    @Override public final int[] getSupportedTypes() { return new int[]{0}; }
}
