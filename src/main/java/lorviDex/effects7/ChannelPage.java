/*
 * Shared behaviour for single-channel editor pages that show a content view inside an ItemPanel.
 * onEnter runs EffectPage's selection setup, then builds the panel from createContent and any
 * restored tab strip if it does not exist yet, and binds the panel to the current channel. onExit
 * releases and drops the panel, so the next entry rebuilds it. The tab strip passes between page
 * instances through pageSaved and onRestoreState under the "chTabs" key.
 */
package lorviDex.effects7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.bars.OverviewStrip;
import lorviDex.navigation.NavigationException;
import lorviDex.views.ItemPanel;
import lorviDex.views.ItemView;

import java.util.HashMap;
import java.util.Map;

public abstract class ChannelPage<T extends ItemView> extends EffectPage {

    protected ItemPanel pageView;
    protected T content;

    private OverviewStrip tabModel;

    public ChannelPage(App app, int pageId, int index) {
        super(app, pageId);
        setSelectedIndex(index);
    }

    @Override
    public final Map<String, Object> pageSaved() {
        Map<String, Object> map = new HashMap<>();
        map.put("chTabs", pageView.strip);
        return map;
    }

    @Override
    public final void onRestoreState(Activity2 snapshot) {
        if (snapshot == null) {
            return;
        }
        Map<String, Object> map = snapshot.pageSaved();
        if (map == null) {
            return;
        }
        // The restored strip is used only when onEnter next constructs an ItemPanel; suppressNext
        // is set on it first.
        tabModel = (OverviewStrip) map.get("chTabs");
        tabModel.suppressNext = true;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        navigator.alert(getTitle());
        // The panel is null on first entry and after onExit. A channel switch runs detach and then
        // onEnter, which keeps the panel and only rebinds it.
        if (pageView == null) {
            content = createContent();
            pageView = new ItemPanel(navigator, content, tabModel);
        }
        try {
            pageView.bind(currentEffect, mixerBanks);
        } catch (NavigationException e) {
            return;
        }
        navigator.navigateTo(pageView);
    }

    @Override
    public void onExit() {
        if (pageView != null) {
            pageView.release();
            // pageView must be nulled before super.onExit: EffectPage.onExit calls detach, which
            // dispatches to this class's detach, and that then finds no panel to release a second
            // time.
            pageView = null;
        }
        super.onExit();
    }

    @Override
    public final void detach() {
        super.detach();
        if (pageView != null) {
            pageView.release();
        }
    }

    protected abstract String getTitle();
    protected abstract T createContent();

    @Override
    public int getLayoutIndex() {
        return 0;
    }
}
