/*
 * Parametric EQ page with a ChannelStrip as content. It has a Resize item and a reset item whose
 * dialog depends on whether the content can reset. Like GeqPage, it keeps a DelayListener
 * following the selected channel between onEnter and onExit. It steps only between channels with
 * controls and uses page id 16 when pasting.
 */
package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.channelstrip.ChannelStrip;
import lorviDex.delay2.DelayListener;
import lorviDex.filter.BandGroup;
import lorviDex.filter.FilterBand;
import lorviDex.filter.Normalizer;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuHelper;
import lorviDex.panels.ResettablePanel;
import lorviDex.ui3.MessageDialog;
import lorviDex.ui3.OptionPanel;
import lorviDex.views.ItemView;

public final class PeqPage extends ChannelPage {

    public PeqPage(App app, int index) {
        super(app, 11, index);
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        menu.addItem(39, "Resize", 39, 0);
        MenuHelper.addResetItems(menu);
        super.buildMenu(menu);
    }

    @Override
    public final boolean handleKey(int itemId) {
        if (itemId == 39) {
            pageView.resize();
            return true;
        }
        if (itemId == 17) {
            // canReset chooses the dialog. When true, the user picks between All and Selected
            // band. When false, a Yes/No confirmation runs Normalizer.normalizeAll on
            // currentEffect.
            ResettablePanel resettable = (ResettablePanel) content;
            if (resettable.canReset()) {
                new OptionPanel(navigator, "Reset PEQ",
                        new String[]{"All", "Selected band"},
                        which -> onResetChosen(which)).show();
            } else {
                new MessageDialog(navigator)
                        .addCancelButton("No", null)
                        .addConfirmButton("Yes", w -> onGeqResetConfirmed(w))
                        .setMessage("Reset GEQ to default?")
                        .setTitle2("Reset GEQ")
                        .show();
            }
            return true;
        }
        return super.handleKey(itemId);
    }

    private void onResetChosen(int which) {
        // Choice 0 (All) calls apply on each band of the table from currentEffect.buildTable, and
        // does nothing when that table is null. Any other choice calls reset on the content panel.
        if (which == 0) {
            BandGroup bandGroup = currentEffect.buildTable();
            if (bandGroup != null) {
                FilterBand[] bands = bandGroup.bands;
                for (FilterBand band : bands) {
                    band.apply();
                }
            }
            return;
        }
        ((ResettablePanel) content).reset();
    }

    private void onGeqResetConfirmed(int which) {
        Normalizer.normalizeAll(currentEffect);
    }

    /**
     * Created in onEnter when missing, and kept across channel switches, which go through detach
     * and onEnter; only onExit detaches it and clears the field.
     */
    private DelayListener analyzer;

    @Override
    public final void onEnter() {
        super.onEnter();
        if (analyzer == null) {
            analyzer = new DelayListener(mixerBanks);
        }
        analyzer.setIndex(selectedIndex);
    }

    @Override
    public final void onExit() {
        super.onExit();
        if (analyzer != null) {
            analyzer.detach();
            analyzer = null;
        }
    }

    @Override
    protected final boolean isSelectable(Channel channel) {
        return channel.hasControls();
    }
    @Override
    protected final ItemView createContent() {
        return new ChannelStrip(navigator);
    }
    @Override
    protected final String getTitle() {
        return "Peq";
    }
    @Override
    protected final int getPageId() {
        return 16;
    }
}
