package lorviDex.channel13;

import lorviDex.pages.PageDefinition;
import lorviDex.screen.Navigator;
import lorviDex.settings4.EmptySettingsPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.widget.Widget;

/**
 * Shared definition for single-channel pages: one parameter, kind 1, category "Channel", an empty
 * settings panel and type 0 only. Subclasses supply only title and id.
 */
public abstract class ChannelBase extends PageDefinition<Widget> {
    @Override public final int getParameterCount() { return 1; }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    @Override public final int getKind() { return 1; }

    @Override
    public final SettingsPanelBase createSettingsPanel(Navigator navigator) {
        return new EmptySettingsPanel(navigator);
    }

    @Override public final int[] getSupportedTypes() { return new int[]{0}; }
}
