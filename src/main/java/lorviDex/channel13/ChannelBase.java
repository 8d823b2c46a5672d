/*
 * Shared base for the per-channel item types, fixing size 1, category "Channel", kind 1, port
 * index 0 and an empty settings panel. Subclasses add only a display name and a type id.
 */
package lorviDex.channel13;

import lorviDex.items.Item;
import lorviDex.screen.Navigator;
import lorviDex.settings4.EmptySettingsPanel;
import lorviDex.settings4.SettingsPanelBase;
import lorviDex.widget.Widget;

public abstract class ChannelBase extends Item<Widget> {
    @Override public final int getSize() { return 1; }

    @Override
    public final String getCategory() {
        return "Channel";
    }

    @Override public final int getKind() { return 1; }

    @Override
    public final SettingsPanelBase createView(Navigator navigator) {
        return new EmptySettingsPanel(navigator);
    }

    @Override public final int[] getPortIndices() { return new int[]{0}; }
}
