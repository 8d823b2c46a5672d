/*
 * Graphic EQ page showing a GeqView. Resize toggles a session-wide hidden flag, a reset item
 * normalizes the channel after confirmation, and a DelayListener follows the selected channel
 * while the page is entered. The analyzer is created after super.onEnter, because its constructor
 * receives mixerBanks, which is set there. onExit detaches and drops it.
 */
package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.channelstrip.ChannelStrip;
import lorviDex.channelstrip.ExpandableBands;
import lorviDex.delay2.DelayListener;
import lorviDex.filter.Normalizer;
import lorviDex.layout2.BoxBuilder;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuHelper;
import lorviDex.process.ProcessContext;
import lorviDex.screen.Navigator;
import lorviDex.selection.SelectionState;
import lorviDex.ui3.MessageDialog;
import lorviDex.views.ItemView;
import lorviDex.ui.Callback;
import lorviDex.ui.Dimens;

public final class GeqPage extends ChannelPage {

    public GeqPage(App app, int index) {
        super(app, 40, index);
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
            // The flag lives in session.settings.selectionState, so it is shared outside this
            // page; the new value is passed to pageView.setActive.
            SelectionState state = session.settings.selectionState;
            state.hidden = !state.hidden;
            pageView.setActive(state.hidden);
            return true;
        }
        // Item 17 opens a confirmation dialog; Yes runs Normalizer.normalizeAll on currentEffect,
        // and No does nothing.
        if (itemId == 17) {
            new MessageDialog(navigator)
                    .setMessage("Reset the GEQ to 0dB?")
                    .addConfirmButton("Yes", w -> onResetConfirmed(w))
                    .addCancelButton("No", null)
                    .setTitle2("Reset GEQ?")
                    .show();
            return true;
        }
        return super.handleKey(itemId);
    }

    private void onResetConfirmed(int which) {
        Normalizer.normalizeAll(currentEffect);
    }

    /**
     * Created in onEnter when missing. A channel switch through applyIndex or SelectionListener
     * calls detach and onEnter rather than onExit, so the same analyzer is kept and only given the
     * new index.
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
    protected final String getTitle() {
        return "GEQ";
    }
    @Override
    protected final ItemView createContent() {
        return new GeqView(navigator);
    }

    /**
     * Holds two children: the band controls and the curve. bind feeds both from the channel's
     * levels. layout gives the curve the box and adds the band controls next to it only while they
     * are enabled.
     */
    static final class GeqView extends ItemView {

        private final ExpandableBands curve = new ExpandableBands(stage);
        private final ChannelStrip.MainLayout bandControls = new ChannelStrip.MainLayout(stage);

        GeqView(Navigator host) {
            super(host);
            addChild(bandControls);
            addChild(curve);
        }

        @Override
        public final void setCollapsed(boolean expanded) {
            curve.setExpanded(expanded);
        }

        @Override
        public final void bind(Channel ch, ProcessContext<?> banks) {
            // For a channel without levels nothing is bound, and both children keep whatever state
            // they had.
            if (ch.levels == null) {
                return;
            }
            curve.setBandModel(ch.levels);
            // The list selector and items are switched off; only the enable control and the
            // chooser get bound.
            bandControls.listSelector.setEnabled(false);
            bandControls.items.setEnabled(false);
            bandControls.control.bind(ch.levels.getEnabled());

            bandControls.chooser.setSource(banks.delayControl);
        }

        @Override
        public final void layout() {
            float columnSpacing = Dimens.gap;
            BoxBuilder builder = new BoxBuilder(columnSpacing);
            builder.content = curve;
            // When bandControls.enabled is false, the curve gets the whole box.
            if (bandControls.enabled) {
                builder.add(bandControls);
            }
            builder.build().setBounds(left, top, width, height);
        }

        @Override
        public final void setCallback(Callback source) {
        }
    }
}
