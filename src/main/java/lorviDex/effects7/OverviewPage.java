/*
 * Overview of the selected channel. It shows OverviewTabs, whose ItemRouter binds six tabs to the
 * same channel, and opens a detail page when a tab is chosen through selectTab. Unlike
 * ChannelPage, it keeps its view across exits, so restart only invalidates the view and each
 * re-entry rebinds the same object. Every channel counts as selectable, so stepping reaches each
 * active channel. Tab strip state passes between instances through pageSaved and onRestoreState
 * under the "chTabs" key.
 */
package lorviDex.effects7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.bars.OverviewStrip;
import lorviDex.channel2.Channel;
import lorviDex.navigation.NavigationException;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.views.ItemListView;
import lorviDex.views.ItemRouter;
import lorviDex.widget.Scrollable;

import java.util.HashMap;
import java.util.Map;

public final class OverviewPage extends EffectPage implements Scrollable {

    private OverviewTabs tabs;
    private OverviewStrip channelTabs;

    public OverviewPage(App app, int index) {
        super(app, 8);
        setSelectedIndex(index);
    }

    @Override
    public final void restart() {
        // Redraws the existing view instead of exiting and re-entering.
        if (tabs != null) {
            tabs.invalidate();
        }
    }

    @Override
    public final Map<String, Object> pageSaved() {
        Map<String, Object> map = new HashMap<>();
        map.put("chTabs", tabs.strip);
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
        // Used only when onEnter first constructs tabs; once tabs exists, it is ignored.
        channelTabs = (OverviewStrip) map.get("chTabs");
        channelTabs.suppressNext = true;
    }

    @Override
    public final void onEnter() {
        // The alert is shown before super.onEnter here, while ChannelPage shows its title after
        // it.
        navigator.alert("Overview");
        super.onEnter();
        // Created once and kept; onExit releases it but does not clear the field.
        if (tabs == null) {
            tabs = new OverviewTabs(navigator, this, channelTabs);
        }
        try {
            tabs.bind(currentEffect, mixerBanks);
        } catch (NavigationException e) {
            return;
        }
        navigator.navigateTo(tabs);
    }

    @Override
    public final void onExit() {
        super.onExit();
        if (tabs != null) {
            tabs.release();
        }
    }

    @Override
    public final void detach() {
        super.detach();
        if (tabs != null) {
            tabs.release();
        }
    }

    @Override
    public final void selectTab(int index, int tab) {
        EffectPage page;
        switch (index) {
        case 0:
            page = (EffectPage) app.getComponent(9);
            break;
        case 1:
            page = (EffectPage) app.getComponent(10);
            break;
        case 2:
            page = (EffectPage) app.getComponent(11);
            break;
        case 3:
            page = (EffectPage) app.getComponent(12);
            break;
        case 4:
            MixSetupView mixPage = (MixSetupView) app.getComponent(13);
            if (mixPage != null) {
                mixPage.pageIndex = tab;
            }
            page = mixPage;
            break;
        case 5:
            page = (EffectPage) app.getComponent(14);
            break;
        case 6:
            page = (EffectPage) app.getComponent(40);
            break;
        default:
            page = null;
            break;
        }
        if (page == null) {
            return;
        }
        navigator.navigateTo(page);
    }

    @Override
    protected final boolean isSelectable(Channel channel) {
        return true;
    }

    @Override
    public final int getLayoutIndex() {
        return 0;
    }

    @Override
    protected final int getPageId() {
        return 1087;
    }

    /**
     * List view whose content area is filled entirely by an ItemRouter holding six tabs.
     */
    static final class OverviewTabs extends ItemListView {

        private final ItemRouter tabRouter;

        OverviewTabs(Navigator host, Scrollable scrollable, OverviewStrip tabModel) {
            super(host, tabModel);
            tabRouter = new ItemRouter(host, scrollable);
            addChild(tabRouter);
        }

        @Override
        public final void bind(Channel channel, ProcessContext<?> owner) throws NavigationException {
            super.bind(channel, owner);
            ItemRouter router = tabRouter;
            router.tab1.bind(channel, owner);
            router.tab2.bind(channel, owner);
            router.tab3.bind(channel, owner);
            router.tab4.bind(channel, owner);
            router.tab5.bind(channel, owner);
            router.tab6.bind(channel, owner);
        }

        @Override
        public final void layoutContent(float x, float y, float w, float h) {
            tabRouter.setBounds(x, y, w, h);
        }
    }
}
