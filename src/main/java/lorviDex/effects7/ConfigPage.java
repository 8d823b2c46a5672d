/*
 * Config page that replaces the inherited menu instead of extending it. The Utility submenu
 * appears only when the clipboard mixer has presets, and it has no Local presets entry. A Re-Gain
 * item is added and answered with the pro-version message. All other keys go to
 * EffectPage.handleKey. The paste page id stays at the default 0, and stepping skips stereo
 * channels through the inherited isSelectable.
 */
package lorviDex.effects7;

import lorviDex.app.App;
import lorviDex.events.ChangeDispatcher;
import lorviDex.menu.ActivityRequest;
import lorviDex.menu.MenuHelper;
import lorviDex.mixer.MixerControl;
import lorviDex.views.ItemView;

public final class ConfigPage extends ChannelPage {

    public ConfigPage(App app, int index) {
        super(app, 9, index);
    }

    @Override
    public final void buildMenu(ActivityRequest menu) {
        // disabled is copied from the session's selection state in bindSelection; while it is set,
        // this page adds no menu items at all.
        if (disabled) {
            return;
        }
        MixerControl mixer = session.context.clipboard;
        // Requires both a mixer and presets, whereas EffectPage shows the Utility submenu for any
        // non-null mixer.
        if (mixer != null && mixer.hasPresets()) {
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
        }
        menu.addItem(54, "Re-Gain", 0x10, 0);
        MenuHelper.addViewItems(menu);
        MenuHelper.addCommonItems(menu);
        MenuHelper.addFooterItems(menu);
    }

    @Override
    public final boolean handleKey(int itemId) {
        // Item 54 is the Re-Gain entry from buildMenu; it is consumed with a message and changes
        // nothing.
        if (itemId == 54) {
            ChangeDispatcher.dispatch("Only available in pro version", 0);
            return true;
        }
        return super.handleKey(itemId);
    }

    @Override
    protected final String getTitle() {
        return "Config";
    }
    @Override
    protected final ItemView createContent() {
        return app.viewFactory.createConfig(navigator);
    }

    @Override
    public final int getLayoutIndex() {
        return 0;
    }
}
