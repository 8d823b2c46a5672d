/*
 * Activity 209 shows the Qu-Drive stereo recorder, following the same pattern as the player page
 * but with the stereo USB recorder as the timeline model. The screen is built on the first entry
 * that finds a recorder, reused afterwards, and released on exit.
 */
package lorviDex.qudrive;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.events.ChangeDispatcher;
import lorviDex.screen.Navigator;
import lorviDex.timeline.TimelinePanel;
import lorviDex.ui2.SplitLayoutScreen;
import lorviDex.usb.StUsbRecorder;

public final class QuDriveRecorderPage extends Activity2 {
    private RecorderState state;

    public QuDriveRecorderPage(App app) {
        super(app, 209);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Qu-Drive");
        navigator.alert("Stereo Recorder");
        final StUsbRecorder device = app.getSession().context.components.find(StUsbRecorder.class);
        if (device == null) {
            ChangeDispatcher.dispatch("Qu-Drive access disabled", 0);
            navigator.popActivity();
            return;
        }
        if (state == null) {
            state = new RecorderState(navigator);
        }
        // The model is set on every entry, so the reused timeline shows the recorder found on this
        // entry.
        state.timeline.setModel(device);
        navigator.navigateTo(state);
    }

    @Override
    public final void onExit() {
        final RecorderState state = this.state;
        if (state == null) return;
        state.release();
    }

    final static class RecorderState extends SplitLayoutScreen {
        final TimelinePanel timeline;

        RecorderState(Navigator navigator) {
            // Shares the Qu-Drive tab list, where 209 is this page.
            super(navigator, QuDrivePlayerPage.getPorts());
            this.timeline = new TimelinePanel(stage);
            addChild(timeline);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            timeline.setBounds(x, y, width, height);
        }
    }
}
