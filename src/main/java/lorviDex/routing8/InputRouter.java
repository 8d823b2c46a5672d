/*
 * Slider bound to ToggleSettings. bindSettings subscribes to the settings' input and state
 * properties before delegating to the inherited binding, and release undoes both subscriptions.
 * The state flag moves the knob by a fixed offset, and state changes redraw the slider unless the
 * pointer is over it.
 */
package lorviDex.routing8;

import lorviDex.equalizer.BoundSlider;
import lorviDex.process.ProcessContext;
import lorviDex.property.ChangeListener;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;
import lorviDex.toggle.ToggleSettings;

public final class InputRouter extends BoundSlider {

    public InputRouter(Navigator s, boolean label) {
        super(s, label);
    }

    // ---- data binding ----

    protected ToggleSettings session;
    private final Listener listener2 = new Listener();

    @Override
    public final void bindSettings(DynamicsSettings data,
                             ProcessContext<?> ctx) {
        // The cast requires callers to pass ToggleSettings; input may be absent, but state is used
        // without a check.
        this.session = (ToggleSettings) data;
        if (session.input != null) session.input.addListener(this.observer2);
        session.state.addListener(this.listener2);
        super.bindSettings(data, ctx);
    }

    @Override
    public final void release() {
        super.release();
        if (session == null) return;
        if (session.input != null) session.input.removeListener(this.observer2);
        session.state.removeListener(this.listener2);
    }

    // ---- knob offset ----

    @Override
    public final float knobOffset() {
        // Gives 3.0 when state is true and 0.0 otherwise; session is read unguarded, so
        // bindSettings must have run first.
        return session.state.getValue() ? 3.0f : 0.0f;
    }

    @Override
    public final void setFraction(float fraction) {
        if (session == null) return;
        setValueFraction(valueBinding2, fraction);
    }

    // ---- listeners ----

    final class Listener implements ChangeListener {
        @Override
        public final void dataChanged(Object data, Object source) {
            if (!knobHovered && !trackHovered) refresh();
        }
    }
}
