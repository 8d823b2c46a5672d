/*
 * Compressor editor page. It puts a Resize item ahead of the inherited menu, shows a ToggleWidget
 * as content, and steps only between channels that have outputs.
 */
package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.diagram.ToggleWidget;
import lorviDex.menu.ActivityRequest;
import lorviDex.labels.Labels;
import lorviDex.views.ItemView;

public final class CompressorPage extends ChannelPage {

    public CompressorPage(App app, int index) {
        super(app, 12, index);
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        menu.addItem(39, "Resize", 39, 0);
        super.buildMenu(menu);
    }

    @Override
    public final boolean handleKey(int itemId) {
        // Item 39 is the Resize entry added in buildMenu; any other id goes on to
        // EffectPage.handleKey.
        if (itemId == 39) {
            pageView.resize();
            return true;
        }
        return super.handleKey(itemId);
    }

    @Override
    protected final String getTitle() {
        return Labels.get(0);
    }
    @Override
    protected final ItemView createContent() {
        return new ToggleWidget(navigator);
    }
    @Override
    protected final int getPageId() {
        return 8;
    }

    @Override
    protected final boolean isSelectable(Channel channel) {
        return channel.hasOutputs();
    }
}
