package lorviDex.channel13;

import lorviDex.pages.PageDefinition;
import lorviDex.screen.Navigator;
import lorviDex.settings4.ActionListPanel;
import lorviDex.settings4.SettingsPanelBase;

/**
 * Whole-view page with no parameters and kind 2. It cannot extend ChannelBase, whose parameter
 * count, kind and settings panel are final.
 */
public final class ChannelView extends PageDefinition<Object> {
    public ChannelView() {
        subtitle = "";
        order = 0;
    }

    @Override
    public final int getParameterCount() {
        return 0;
    }

    @Override public final String getId() { return "chSplit"; }

    @Override
    public final String getTitle() {
        return "Channel view";
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    @Override public final int getKind() { return 2; }

    @Override
    public final SettingsPanelBase createSettingsPanel(Navigator navigator) {
        return new ActionListPanel(navigator);
    }

    @Override public final int[] getSupportedTypes() { return new int[]{0}; }
}
