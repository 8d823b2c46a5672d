/*
 * Adds a "Signal taps" entry with id 5 to the primary mix menu. When that key arrives, it opens a
 * StereoBusConfig for the current effect and mixer banks; every other key goes to the parent view.
 */
package lorviDex.signaltap;

import lorviDex.menu.ActivityRequest;
import lorviDex.app.App;
import lorviDex.effects7.MixSetupView;
import lorviDex.stereo.StereoBusConfig;

public class SignalTapPanel extends MixSetupView {
    public SignalTapPanel(App app, int mode) {
        super(app, mode);
    }

    @Override
    public boolean handleKey(int itemId) {
        // 5 is the "Signal taps" menu entry added below.
        if (itemId == 5) {
            (new StereoBusConfig(this.navigator, this.currentEffect, this.mixerBanks)).show();
            // Returning true marks the key as handled, so the parent never sees id 5.
            return true;
        } else {
            return super.handleKey(itemId);
        }
    }

    @Override
    public final void addMixMenu(ActivityRequest primary, ActivityRequest secondary) {
        super.addMixMenu(primary, secondary);
        primary.addItem(5, "Signal taps", -1, 2);
    }
}
