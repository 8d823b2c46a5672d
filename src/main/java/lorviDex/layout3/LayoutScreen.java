/*
 * Shows the view of one custom layout. onEnter pops the screen when no layoutId is set; otherwise
 * it navigates to the layout view and flushes and enables the session's MIDI control surface.
 * layoutId is saved under "lId" followed by the navigator's stack size, for example "lId2" with
 * two entries on the stack. restart runs onExit and then onEnter.
 */
package lorviDex.layout3;

import lorviDex.activity.Activity2;
import lorviDex.app.App;
import lorviDex.devices.ControlSurface;
import lorviDex.layout4.LayoutStub;
import lorviDex.info.InfoTable;
import lorviDex.views.LayoutView;

import java.util.Objects;

public final class LayoutScreen extends Activity2 {
    public String layoutId;
    private LayoutStub layoutRef;
    private LayoutView layoutView;

    public LayoutScreen(App app) {
        super(app, 30);
    }

    @Override
    public final int getLayoutIndex() {
        return 0;
    }

    @Override
    public final void readState(InfoTable t) {
        super.readState(t);
        // The stack size is used as the key suffix, so screens at different stack depths keep
        // separate layout ids.
        int idx = this.navigator.getStack().getIds().size();
        this.layoutId = t.getString("lId" + String.valueOf(idx), this.layoutId);
    }

    @Override
    public final boolean canExit() {
        if (this.layoutRef != null) {
            throw null;
        }
        return super.canExit();
    }

    @Override
    public final void restart() {
        onExit();
        onEnter();
    }

    @Override
    public final void onEnter() {
        if (this.layoutId == null) {
            this.navigator.popActivity();
            return;
        }
        this.navigator.toast("Custom Layout");
        Objects.requireNonNull(this.layoutView);
        this.navigator.navigateTo(this.layoutView);
        ControlSurface surface = this.session.midiController;
        // The control surface is flushed before it is enabled.
        surface.flush();
        surface.setEnabled(true);
    }

    @Override
    public final void onExit() {
        LayoutView view = this.layoutView;
        if (view != null) {
            view.release();
            // The field is cleared after release so a second onExit does not release the same view
            // again.
            this.layoutView = null;
        }
    }

    @Override
    public final void writeState(InfoTable t) {
        super.writeState(t);
        int idx = this.navigator.getStack().getIds().size();
        t.put("lId" + String.valueOf(idx), this.layoutId);
    }
}
