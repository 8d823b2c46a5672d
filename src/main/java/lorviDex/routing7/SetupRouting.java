/*
 * Activity 211 is the routing setup screen: it binds two list selectors and two controls to the
 * session's Routing component and shows them in two labelled rows, "USB source" and "Global direct
 * out". The screen is built once, while Routing is looked up again on every entry, so the bindings
 * follow the current session. Exit releases the screen.
 */
package lorviDex.routing7;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.ui.Dimens;
import lorviDex.control2.BaseControl;
import lorviDex.label.TextLabel;
import lorviDex.layout2.BoxLayout;
import lorviDex.layout2.NodeLayout;
import lorviDex.layout2.ColumnLayout;
import lorviDex.layout2.RowLayout;
import lorviDex.routing.Routing;
import lorviDex.screen.Navigator;
import lorviDex.selector2.ListSelector;
import lorviDex.chooser.Spacer;
import lorviDex.ui2.SplitLayoutScreen;

public final class SetupRouting extends Activity2 {
    private SetupState state;

    public SetupRouting(App app) {
        super(app, 211);
    }

    @Override
    public final void onEnter() {
        navigator.toast("Routing");
        navigator.alert("Setup");
        if (state == null) {
            state = new SetupState(navigator);
        }
        final SetupState state = this.state;
        // A fresh lookup on each entry, unlike the other routing pages, which keep the Routing
        // found when their screen was built.
        final Routing settings = app.getSession().context.components.find(Routing.class);
        state.usbSourceFader.bindValue(settings.sourceSelect);
        state.followMuteFader.bindValue(settings.tapSelect);
        state.followFader.bind(settings.bypassFlag);
        state.followMute.bind(settings.muteFlag);
        navigator.navigateTo(state);
    }

    @Override
    public final void onExit() {
        final SetupState state = this.state;
        if (state == null) return;
        state.release();
    }

    /**
     * Screen holding the setup controls; the spacers carry no content and only fill the middle
     * slot of each NodeLayout.
     */
    final static class SetupState extends SplitLayoutScreen {
        private final TextLabel usbSource;
        final ListSelector usbSourceFader;
        private final Spacer usbSourceMute;
        private final TextLabel globalDirectOut;
        private final Spacer globalDirectMute;
        final BaseControl followFader;
        final BaseControl followMute;
        final ListSelector followMuteFader;

        SetupState(Navigator navigator) {
            // Shares the routing tab list, where 211 is this page.
            super(navigator, UsbAudioRouting.getPorts());
            this.usbSource = new TextLabel(stage, "USB source");
            this.usbSourceFader = new ListSelector(stage);
            this.usbSourceMute = new Spacer(stage);
            this.followMuteFader = new ListSelector(stage);
            this.followMute = new BaseControl(stage, "Follow mute");
            this.followFader = new BaseControl(stage, "Follow fader");
            this.globalDirectMute = new Spacer(stage);
            this.globalDirectOut = new TextLabel(stage, "Global direct out", 0);
            // Each widget is added as a child once here; onLayout only arranges them.
            addChild(usbSourceMute);
            addChild(globalDirectMute);
            addChild(globalDirectOut);
            addChild(usbSource);
            addChild(usbSourceFader);
            addChild(followMuteFader);
            addChild(followFader);
            addChild(followMute);
        }

        @Override
        public final void onLayout(float x, float y, float width, float height) {
            // The layout tree is rebuilt on each call: column3 holds two NodeLayouts one unit
            // apart, with crossMode 1.
            final BoxLayout column3 = new RowLayout(0, Dimens.unit);
            column3.crossMode = 1;
            column3.addChild(new NodeLayout(usbSource, usbSourceMute, usbSourceFader).build());
            // column4 groups followMuteFader, followMute and followFader as the content of the
            // "Global direct out" row.
            final BoxLayout column4 = new ColumnLayout(0, Dimens.unit);
            column4.addChild(followMuteFader);
            column4.addChild(followMute);
            column4.addChild(followFader);
            column3.addChild(new NodeLayout(globalDirectOut, globalDirectMute, column4.build()).build());
            column3.build().setBounds(x, y, width, height);
        }
    }
}
