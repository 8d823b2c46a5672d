/*
 * Base of the channel effect pages. It keeps the selected channel's index, the channel itself and
 * the process context it came from, and keeps them in step with the shared selected-channel
 * property of app.layers. onEnter calls bindSelection to validate the index and subscribe, marks
 * the channel as selected in the context and listens for its name changes. detach undoes the
 * per-channel parts, and onExit also drops the subscription. Menu items, navigation keys and
 * outside selection changes all switch channels the same way: detach, set a new selectedIndex,
 * then onEnter. Subclasses narrow which channels can be stepped to by overriding isSelectable.
 */
package lorviDex.effects7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.channel2.Channel;
import lorviDex.copy.CopyController;
import lorviDex.events.ChangeDispatcher;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuHelper;
import lorviDex.mixer.MixerControl;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public abstract class EffectPage extends Activity2 {

    /**
     * Index into mixerBanks.channels; bindSelection resets it to 0 when it is out of range or
     * points at an inactive channel.
     */
    public int selectedIndex;
    /**
     * Taken from session.context in bindSelection, so it stays null until the first onEnter.
     */
    public ProcessContext<?> mixerBanks;
    public Channel currentEffect;

    /**
     * The shared selected-channel property. It is subscribed on the first bindSelection after
     * construction or after onExit, and is null otherwise.
     */
    private Property<Integer> indexObservable;
    private final TitleListener titleUpdater = new TitleListener();
    private final ChangeListener<Integer> indexListener = new SelectionListener();
    /**
     * Copy of session.settings.selectionState.complete, taken when the subscription is made. While
     * true, buildMenu adds nothing and applyIndex ignores channel switches.
     */
    protected boolean disabled = false;

    final class TitleListener implements ChangeListener {
        @Override
        public final void dataChanged(Object value, Object source) {
            publishTitle();
        }

        /**
         * Called directly in onEnter for the first display, and from dataChanged on each later
         * name change.
         */
        public final void publishTitle() {
            navigator.toast(currentEffect.toString());
        }
    }
    final class SelectionListener implements ChangeListener {
        @Override
        public final void dataChanged(Object value, Object source) {
            Integer index = (Integer) value;
            // Skips changes this page posted itself (bindSelection passes this as the source) and
            // changes to the index already shown, so the page's own updates cannot start a
            // detach/onEnter loop. Unlike applyIndex, this path does not check disabled.
            if (source != EffectPage.this && EffectPage.this.selectedIndex != index.intValue()) {
                detach();
                EffectPage.this.selectedIndex = index;
                onEnter();
            }
        }
    }

    public EffectPage(App app, int pageId) {
        super(app, pageId);
    }

    @Override
    public void buildMenu(ActivityRequest menu) {
        if (disabled) {
            return;
        }
        MixerControl mixer = session.context.clipboard;
        if (mixer != null) {
            ActivityRequest utility = menu.addSubmenu("Utility", 9);
            if (mixer.canMove()) {
                utility.addItem(44, "Move", -1, 2);
            }
            if (mixer.supportsCopy()) {
                MenuHelper.addMoveItems(utility);
                MenuHelper.addCopyItems(utility);
            }
            if (mixer.hasPresets()) {
                utility.addItem(2, "Mixer presets", -1, 0);
            }
            // Local presets is listed whenever a mixer exists, and handleKey answers it with the
            // pro-version message.
            utility.addItem(58, "Local presets", 0x2a, 0);
        }
        MenuHelper.addViewItems(menu);
        MenuHelper.addCommonItems(menu);
        MenuHelper.addFooterItems(menu);
    }

    @Override
    public boolean handleKey(int itemId) {
        if (itemId == 58) {
            ChangeDispatcher.dispatch("Only available in pro version", 0);
            return true;
        }
        if (itemId == 44) {
            ChangeDispatcher.dispatch("Only available in pro version", 0);
            return true;
        }
        if (itemId == 47) {
            // Puts the selected channel's index into the mixer clipboard. If there is no mixer or
            // it cannot copy, the user sees "Not supported"; the item is consumed either way.
            MixerControl mixer = session.context.clipboard;
            if (mixer != null && mixer.supportsCopy()) {
                mixer.copyTo(selectedIndex);
                ChangeDispatcher.dispatch("Copied to clipboard", 0);
                return true;
            }
            ChangeDispatcher.dispatch("Not supported by the mixer", 0);
            return true;
        }
        if (itemId == 1) {
            MixerControl mixer = session.context.clipboard;
            if (mixer != null && mixer.supportsCopy()) {
                // The page id tells CopyController what kind of page is pasting; subclasses
                // override it, for example 4 for the gate page and 16 for the PEQ page.
                int pageId = getPageId();
                new CopyController(mixer, navigator)
                        .paste(pageId, session.context, selectedIndex);
                return true;
            }
            ChangeDispatcher.dispatch("Not supported by the mixer", 0);
            return true;
        }
        if (itemId == 2) {
            // Opens the presets flow through the view factory's completion listener, passing the
            // selected channel index.
            if (session.context.clipboard.hasPresets()) {
                app.viewFactory.getCompletionListener().onComplete(navigator, selectedIndex);
            } else {
                ChangeDispatcher.dispatch("Not supported by the mixer", 0);
            }
            return true;
        }
        if (itemId == 3) {
            navigator.host.showMenu();
            return true;
        }
        // Items 11 and 12 step channels in the same way as the navigation keys.
        if (itemId == 11) {
            selectNext();
            return true;
        }
        if (itemId == 12) {
            selectPrevious();
            return true;
        }
        // Returning false leaves unknown ids to the caller.
        return false;
    }

    /**
     * When session is null, the method returns without storing the index, so a constructor-time
     * call leaves selectedIndex at 0. Otherwise the index is first recorded for the active layer
     * in app.layers.
     */
    public final void setSelectedIndex(int selectedIndex) {
        if (session == null) {
            return;
        }
        int layer = app.layers.getActiveLayer().getValue();
        app.layers.setIndexAt(layer, selectedIndex);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onEnter() {
        // Must run first, because it sets the mixerBanks and currentEffect fields that the
        // following lines read.
        bindSelection();
        session.context.getSelectionChannel()
                .getSelectionProperty()
                .setSelection(this.selectedIndex);
        currentEffect.config.nameParam.addListener(titleUpdater);
        titleUpdater.publishTitle();
    }

    @Override
    public void onExit() {
        // Per-channel cleanup comes first. Dropping the subscription then makes the next onEnter
        // subscribe again and re-read disabled.
        detach();
        if (indexObservable != null) {
            indexObservable.removeListener(indexListener);
            indexObservable = null;
        }
    }

    protected final void bindSelection() {
        ProcessContext<?> process = mixerBanks = session.context;
        // Example with 8 channels: selectedIndex 8 or -1 becomes 0. The fallback to 0 for an
        // inactive channel does not check whether channel 0 itself is active.
        if (selectedIndex < 0 || selectedIndex >= process.channels.length) {
            selectedIndex = 0;
        }
        currentEffect = mixerBanks.channels[selectedIndex];
        if (!currentEffect.active) {
            selectedIndex = 0;
            currentEffect = mixerBanks.channels[selectedIndex];
        }
        if (indexObservable == null) {
            indexObservable = app.layers.getSelectedChannel();
            indexObservable.addListener(indexListener);

            disabled = session.settings.selectionState.complete;
        }
        // Posts with this page as the source so SelectionListener ignores it; the write is skipped
        // when the value already matches.
        if (selectedIndex != indexObservable.getValue().intValue()) {
            indexObservable.setValue(Integer.valueOf(selectedIndex), this);
        }
    }

    @Override
    public final boolean handleNavKey(int keyCode) {
        if (keyCode == 21) {
            selectPrevious();
            return true;
        }
        if (keyCode == 22) {
            selectNext();
            return true;
        }
        return false;
    }
    /**
     * Stepping starts one past the current index, so from selectedIndex 5 the search begins at 6.
     */
    private void selectNext() {
        selectNextFrom(selectedIndex + 1);
    }
    private void selectPrevious() {
        selectPreviousFrom(selectedIndex - 1);
    }

    // Follows the cursor order when enabled, otherwise the next selectable channel.
    private void selectNextFrom(int index) {
        int next;
        // In cursor order the index argument is ignored unless a full round of the cursor yields
        // no channel for which isSelectable is true; then the plain order is used.
        if (app.settings.appSettings.isUseLayersForChannelSwitching() && app.layers.hasNext()) {
            next = -1;
            // Takes at most getPageCount steps of the cursor. Each candidate is tested only with
            // isSelectable, not with the channel's active flag.
            for (int i = app.layers.getPageCount(); i > 0; i--) {
                int candidate = app.layers.next();
                Channel channel = session.context.channels[candidate];
                if (isSelectable(channel)) {
                    next = candidate;
                    break;
                }
            }
            if (next < 0) {
                next = findNextEnabled(index);
            }
        } else {
            next = findNextEnabled(index);
        }
        applyIndex(next);
    }

    // Follows the cursor order when enabled, otherwise the previous selectable channel.
    private void selectPreviousFrom(int index) {
        int previous;
        if (app.settings.appSettings.isUseLayersForChannelSwitching() && app.layers.hasNext()) {
            previous = -1;
            for (int i = app.layers.getPageCount(); i > 0; i--) {
                int candidate = app.layers.previous();
                Channel channel = session.context.channels[candidate];
                if (isSelectable(channel)) {
                    previous = candidate;
                    break;
                }
            }
            if (previous < 0) {
                previous = findPreviousEnabled(index);
            }
        } else {
            previous = findPreviousEnabled(index);
        }
        applyIndex(previous);
    }

    /**
     * Does nothing while disabled. detach runs before the index changes, so the name listener is
     * removed from the old channel before onEnter binds the new one.
     */
    private void applyIndex(int index) {
        if (disabled) {
            return;
        }
        detach();
        this.selectedIndex = index;
        onEnter();
    }

    /**
     * Scans upward for a channel that is both active and selectable, wrapping to 0 after the last
     * one, and returns only once such a channel is found. Example with 6 channels and a start of
     * 6: the inner loop is skipped and the scan restarts at 0.
     */
    private int findNextEnabled(int index) {
        while (true) {
            int lastIndex = mixerBanks.channels.length;
            while (index < lastIndex) {
                Channel channel = mixerBanks.channels[index];
                if (channel.active && isSelectable(channel)) {
                    return index;
                }
                index++;
            }
            index = 0;
        }
    }

    /**
     * Mirror of findNextEnabled: scans downward and wraps from -1 to the last channel. Example:
     * from selectedIndex 0 the start is -1, so the scan begins at length - 1.
     */
    private int findPreviousEnabled(int index) {
        while (true) {
            if (index >= 0) {
                Channel channel = mixerBanks.channels[index];
                if (channel.active && isSelectable(channel)) {
                    break;
                }
                index--;
            } else {
                index = mixerBanks.channels.length - 1;
            }
        }
        return index;
    }

    /**
     * Runs on every channel switch and from onExit. It removes the name listener from the current
     * channel and clears the context selection with -1. The null guards let it run before the
     * first onEnter.
     */
    public void detach() {
        if (currentEffect != null) {
            currentEffect.config.nameParam.removeListener(titleUpdater);
        }
        if (session != null && session.context != null) {
            session.context.getSelectionChannel()
                    .getSelectionProperty()
                    .setSelection(-1);
        }
    }

    /**
     * The default rule skips stereo channels; subclasses replace it with their own test.
     */
    protected boolean isSelectable(Channel channel) {
        return !channel.isStereo();
    }

    /**
     * ChannelPage and OverviewPage return 0 instead.
     */
    @Override
    public int getLayoutIndex() {
        return 1;
    }

    protected int getPageId() {
        return 0;
    }
}
