/*
 * Activity 205 shows the Qu-Drive multitrack transport. On entry it looks up the multitrack and
 * stereo USB players in the session, builds its screen on first use, wires the transport panel's
 * labels and record control to the multitrack player, and navigates to the screen. The screen
 * object is kept between entries and released on exit.
 */
package lorviDex.qudrive;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.events.ChangeDispatcher;
import lorviDex.screen.Navigator;
import lorviDex.transport2.TransportPanel;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.usb.MtUsbPlayer;
import lorviDex.usb.StUsbPlayer;

public final class QuDriveMultitrackPage extends Activity2 {
    private MultitrackState state;

    public QuDriveMultitrackPage(App app) {
        super(app, 205);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Qu-Drive");
        navigator.alert("Multitrack");
        final MtUsbPlayer mtPlayer = app.getSession().context.components.find(MtUsbPlayer.class);
        final StUsbPlayer stPlayer = app.getSession().context.components.find(StUsbPlayer.class);
        // Both players must be present; otherwise a message is dispatched and the activity pops
        // itself before the screen is touched.
        if (mtPlayer == null || stPlayer == null) {
            ChangeDispatcher.dispatch("Update your firmware to use this feature", 1);
            navigator.popActivity();
            return;
        }
        if (state == null) {
            state = new MultitrackState(navigator);
        }
        final TransportPanel transport = state.transport;
        transport.usbPlayer = mtPlayer;
        mtPlayer.trackSetting.addListener(transport);
        TransportPanel.bindLabel(transport.inputLabel, mtPlayer.bypassToggle);
        TransportPanel.bindLabel(transport.nameLabel, mtPlayer.muteToggle);
        TransportPanel.bindLabel(transport.outputLabel, mtPlayer.soloToggle);
        transport.recordControl.bindValue(mtPlayer.indexProperty);
        transport.recordControl.refresh();
        transport.recordControl.bindValue(mtPlayer.entries);
        // Pushes the current track setting into the panel so it shows the player's present state,
        // not only the next change the listener reports.
        transport.onStateChanged(mtPlayer.trackSetting.getValue());
        navigator.navigateTo(state);
    }

    @Override
    public final void onExit() {
        final MultitrackState state = this.state;
        if (state == null) return;
        state.release();
    }

    final static class MultitrackState extends SplitLayoutScreen {
        final TransportPanel transport;

        public MultitrackState(Navigator navigator) {
            // Uses the Qu-Drive tab list, whose entry 205 is this page.
            super(navigator, QuDrivePlayerPage.getPorts());
            this.transport = new TransportPanel(stage);
            addChild(transport);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            transport.setBounds(x, y, width, height);
        }
    }
}
