/*
 * Shows the sends of the current effect's mix as a paged list. onEnter flushes and disables the
 * mixer, fetches the sends, and splits them into pages of at most 32. It then builds a
 * MixSetupPanel that shows one page at a time, and selectNext passes it the first index of the
 * current page. pageSaved stores the tab strip, and onRestoreState hands it to the next panel that
 * is built. Menu item 53 steps through the pages, and onCountChanged resets paging when the list
 * reports a new count per page.
 */
package lorviDex.effects7;

import lorviDex.activity.Activity2;
import lorviDex.analyzer.SignalTapList;
import lorviDex.bars.OverviewStrip;
import lorviDex.channel2.Channel;
import lorviDex.channel4.Send;
import lorviDex.app.App;
import lorviDex.dialog.CopyMixDialog;
import lorviDex.navigation.NavigationException;
import lorviDex.events.ChangeDispatcher;
import lorviDex.menu.ActivityRequest;
import lorviDex.mixer2.MixerController;
import lorviDex.screen.Navigator;
import lorviDex.option.Option;
import lorviDex.text.StringCodec;
import lorviDex.views.ItemListView;
import lorviDex.process.ProcessContext;

import java.util.HashMap;
import java.util.Map;

public class MixSetupView extends EffectPage implements SignalTapList.CountListener {

    private MixSetupPanel panel;
    private Option<Send>[] layers;
    int pageIndex = 0;
    private int itemsPerPage = 0;
    private int pageCount = 0;
    private OverviewStrip tabs;

    public MixSetupView(App app, int selectedIndex) {
        super(app, 13);
        setSelectedIndex(selectedIndex);
    }

    @Override
    public final Map<String, Object> pageSaved() {
        Map<String, Object> res = new HashMap<>();
        // The live strip object is stored under "chTabs", and onRestoreState reads it back under
        // the same key.
        res.put("chTabs", panel.strip);
        return res;
    }

    @Override
    public final void onRestoreState(Activity2 state) {
        if (state == null) {
            return;
        }
        Map<String, Object> data = state.pageSaved();
        if (data == null) {
            return;
        }
        tabs = (OverviewStrip) data.get("chTabs");
        // The restored strip is flagged with suppressNext and kept in tabs until onEnter passes it
        // to the new panel.
        tabs.suppressNext = true;
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        navigator.alert(currentEffect.mix.settings.name);
        final MixerController mixer = app.getSession().context.getMixer();
        // Pending mixer work is flushed before the mixer is switched off for this page.
        mixer.flush();
        mixer.setEnabled(false);
        if (!currentEffect.hasMixes()) {
            // An effect without mixes gets an empty array, which yields one page with zero items.
            layers = new Option[0];
        }
        else {
            layers = currentEffect.mix.getSends(mixerBanks);
        }
        // With 32 or fewer sends, all of them go on one page.
        // Example: 70 sends gives 32 per page and ceil(70 / 32) = 3 pages.
        itemsPerPage = layers.length;
        pageIndex = 0;
        pageCount = 1;
        if (itemsPerPage > 32) {
            pageIndex = 0;
            itemsPerPage = 32;
            pageCount = (int) Math.ceil((double) layers.length / (double) 32);
        }
        panel = new MixSetupPanel(navigator, itemsPerPage, tabs, this);
        try {
            panel.bind(currentEffect, mixerBanks);
        }
        catch (NavigationException ex) {
            // When binding fails, the method returns before any page is shown and before
            // navigateTo is called.
            return;
        }
        selectNext();
        navigator.navigateTo(panel);
    }

    @Override
    public final void onExit() {
        super.onExit();
        if (panel != null) {
            panel.release();
        }
    }

    @Override
    public final void detach() {
        super.detach();
        if (panel != null) {
            panel.release();
        }
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        // With external control active, no items are added at all, not even the base page's items.
        if (app.getSession().settings.externalControl.active) {
            return;
        }
        // The page-step item appears only when there is more than one page.
        if (pageCount > 1) {
            menu.addItem(53, StringCodec.format(pageIndex + 1, 0, itemsPerPage),
                               -1, 0);
        }
        addMixMenu(menu.addSubmenu("Setup", 16), menu);
        super.buildMenu(menu);
    }

    @Override
    public boolean handleKey(int itemId) {
        if (itemId == 53) {
            // The index wraps around: with 3 pages it runs 0, 1, 2, 0.
            pageIndex++;
            if (pageIndex >= pageCount) {
                pageIndex = 0;
            }
            navigator.reloadCurrent();
            // The old page is released before selectNext binds the new one.
            panel.release();
            selectNext();
            return true;
        }
        else if (itemId == 49) {
            new CopyMixDialog(navigator, mixerBanks).show();
            return true;
        }
        else if (itemId == 58) {
            // Item 58 only dispatches a notice and changes no state.
            ChangeDispatcher.dispatch("Only available in pro version", 0);
            return true;
        }
        return super.handleKey(itemId);
    }

    @Override
    public final void onCountChanged(int ch) {
        pageIndex = 0;
        // Example: 70 sends with a new count of 20 gives ceil(70 / 20) = 4 pages, and paging
        // starts again from page 0.
        itemsPerPage = ch;
        pageCount = (int) Math.ceil((double) layers.length / (double) itemsPerPage);
        selectNext();
        navigator.reloadCurrent();
    }

    public void addMixMenu(ActivityRequest mixMenu, ActivityRequest menu) {
        mixMenu.addItem(49, "Mix copy", -1, 2);
        mixMenu.addItem(58, "Mix presets", 9, 2);
    }

    @Override
    protected final boolean isSelectable(Channel provider) {
        // Only channels that have mixes can be selected on this page.
        return provider.hasMixes();
    }

    private void selectNext() {
        // This is the index of the page's first send. For example, page 2 with 32 sends per page
        // starts at 64.
        int effectSelection = pageIndex * itemsPerPage;
        panel.showPage(currentEffect, mixerBanks, layers, effectSelection);
    }

    public static final class MixSetupPanel extends ItemListView {

        private final SignalTapList pagePanel;

        MixSetupPanel(Navigator navigator, int itemCount, OverviewStrip tabs,
                      SignalTapList.CountListener listener) {
            super(navigator, tabs);
            pagePanel = new SignalTapList(navigator, itemCount, listener);
            addChild(pagePanel);
        }

        public final void showPage(Channel guide, ProcessContext<?> provider,
                                         Option<Send>[] taps, int selectedIndex) {
            // The list is cleared before it binds the signals of the new page.
            pagePanel.release();
            pagePanel.bindSignals(provider, guide, taps, selectedIndex);
        }

        @Override
        public final void layoutContent(float left, float top, float width, float height) {
            pagePanel.setBounds(left, top, width, height);
        }

    }

}
