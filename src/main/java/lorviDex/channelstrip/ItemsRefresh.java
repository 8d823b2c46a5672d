/*
 * Replaces the item list's children with its controls array, in array order, so the shown controls
 * match what bind last built.
 */
package lorviDex.channelstrip;

import lorviDex.app.ThreadTask;

import java.util.Arrays;

final class ItemsRefresh extends ThreadTask {
    final ChannelStrip.ItemList list;

    ItemsRefresh(ChannelStrip.ItemList _list) {
        list = _list;
    }

    @Override
    public void execute() {
        // refill the children with the current controls
        list.children.clear();
        list.children.addAll(Arrays.asList(list.controls));
    }
}
