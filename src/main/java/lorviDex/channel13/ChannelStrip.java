/*
 * Channel strip item that matches ChannelBase entries in size, category, kind and port index 0. It
 * extends Item directly, though, and its view is an ActionListPanel instead of an empty panel.
 */
package lorviDex.channel13;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.ActionListPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.widget.Widget;

public final class ChannelStrip extends Item<Widget> {
    public ChannelStrip() {
        // Every channel strip starts with an empty subtitle.
        subtitle = "";
    }

    @Override public final int getSize() { return 1; }

    @Override public final String getTypeId() { return "chStrip"; }

    @Override
    public final String getDisplayName() {
        return "Channel strip";
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    @Override public final int getKind() { return 1; }

    @Override
    public final SettingsPanelBase createView(Navigator navigator) {
        return new ActionListPanel(navigator);
    }

    @Override public final int[] getPortIndices() { return new int[]{0}; }
}
