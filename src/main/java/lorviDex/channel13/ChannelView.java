/*
 * Channel view item under type id "chSplit", with kind 2 and size 0 where the other channel items
 * use 1. Its view is an ActionListPanel.
 */
package lorviDex.channel13;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.ActionListPanel;
import lorviDex.settings4.SettingsPanelBase;

public final class ChannelView extends Item<Object> {
    public ChannelView() {
        subtitle = "";
        // Subtitle starts empty and order starts at 0 for every instance.
        order = 0;
    }

    @Override
    public final int getSize() {
        // Size 0, unlike the channel items that report 1.
        return 0;
    }

    @Override public final String getTypeId() { return "chSplit"; }

    @Override
    public final String getDisplayName() {
        return "Channel view";
    }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    @Override public final int getKind() { return 2; }

    @Override
    public final SettingsPanelBase createView(Navigator navigator) {
        return new ActionListPanel(navigator);
    }

    @Override public final int[] getPortIndices() { return new int[]{0}; }
}
