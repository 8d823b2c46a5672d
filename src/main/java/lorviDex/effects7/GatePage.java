/*
 * Gate editor page. It puts a Resize item ahead of the inherited menu, shows a SeriesContainer as
 * content, steps only between channels with inputs, and uses page id 4 when pasting.
 */
package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.diagram.SeriesContainer;
import lorviDex.menu.ActivityRequest;
import lorviDex.views.ItemView;

public final class GatePage extends ChannelPage<ItemView> {

    public GatePage(App app, int index) {
        super(app, 10, index);
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        menu.addItem(39, "Resize", 39, 0);
        super.buildMenu(menu);
    }

    @Override
    public final boolean handleKey(int itemId) {
        // Item 39 is the Resize entry from buildMenu; other ids go to EffectPage.handleKey.
        if (itemId == 39) {
            pageView.resize();
            return true;
        }
        return super.handleKey(itemId);
    }

    @Override
    protected final String getTitle() {
        return "Gate";
    }
    @Override
    protected final ItemView createContent() {
        return new SeriesContainer(navigator);
    }
    @Override
    protected final int getPageId() {
        return 4;
    }
    @Override
    protected final boolean isSelectable(Channel channel) {
        return channel.hasInputs();
    }
}
