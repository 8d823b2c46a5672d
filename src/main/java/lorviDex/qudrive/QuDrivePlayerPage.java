/*
 * Activity 201 shows the Qu-Drive stereo player. On entry it finds the stereo USB player in the
 * session, builds a timeline screen on first use, points its timeline at the player and navigates
 * there; exit releases the screen if it was built. getPorts supplies the tab list shared by the
 * Qu-Drive screens.
 */
package lorviDex.qudrive;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.chooser.ChoiceItem;
import lorviDex.events.ChangeDispatcher;
import lorviDex.screen.Navigator;
import lorviDex.timeline.TimelinePanel;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.usb.StUsbPlayer;

public final class QuDrivePlayerPage extends Activity2 {
    private PlayerState state;

    /**
     * Each id matches the number a Qu-Drive page passes to its super constructor: 201 player, 209
     * recorder, 205 multitrack, 208 utility; a fresh array is built on every call.
     */
    public static ChoiceItem[] getPorts() {
        return new ChoiceItem[]{
                new ChoiceItem(201, "Stereo Player"),
                new ChoiceItem(209, "Recorder"),
                new ChoiceItem(205, "Multitrack"),
                new ChoiceItem(208, "Setup")
        };
    }

    public QuDrivePlayerPage(App app) {
        super(app, 201);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Qu-Drive");
        navigator.alert("Stereo Player");
        final StUsbPlayer device = app.getSession().context.components.find(StUsbPlayer.class);
        // Without the player the activity pops itself and no screen is created.
        if (device == null) {
            ChangeDispatcher.dispatch("Qu-Drive access disabled", 0);
            navigator.popActivity();
            return;
        }
        if (state == null) {
            state = new PlayerState(navigator);
        }
        state.timeline.setModel(device);
        navigator.navigateTo(state);
    }

    @Override
    public final void onExit() {
        final PlayerState state = this.state;
        if (state == null) return;
        state.release();
    }

    final static class PlayerState extends SplitLayoutScreen {
        final TimelinePanel timeline;

        PlayerState(Navigator navigator) {
            super(navigator, getPorts());
            this.timeline = new TimelinePanel(stage);
            addChild(timeline);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            timeline.setBounds(x, y, width, height);
        }
    }
}
