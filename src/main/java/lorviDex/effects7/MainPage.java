/*
 * Main channel page whose content comes from viewFactory.createMain. While the page is entered,
 * selection on the context's selection channel is turned off, and it is turned back on when the
 * page is left.
 */
package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.views.ItemView;

public final class MainPage extends ChannelPage {

    public MainPage(App app, int index) {
        super(app, 14, index);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        // Must follow super.onEnter, because bindSelection is what sets mixerBanks.
        mixerBanks.getSelectionChannel().getSelectionProperty().setSelectionEnabled(false);
    }

    @Override
    public final void onExit() {
        super.onExit();
        // mixerBanks is still null if the page was never entered.
        if (mixerBanks != null) {
            mixerBanks.getSelectionChannel().getSelectionProperty().setSelectionEnabled(true);
        }
    }

    @Override
    protected final String getTitle() {
        return "Main";
    }
    @Override
    protected final ItemView createContent() {
        return app.viewFactory.createMain(navigator);
    }
}
