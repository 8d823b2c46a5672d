/*
 * Range slider that also redraws itself whenever the settings' lookahead property changes.
 * bindSettings runs the inherited binding first and then subscribes to that property, and release
 * unsubscribes.
 */
package lorviDex.routing8;

import lorviDex.equalizer.RangeSlider;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.screen.Navigator;
import lorviDex.settings.DynamicsSettings;

public final class OutputRouter extends RangeSlider {

    public OutputRouter(Navigator s, boolean label) {
        super(s, label);
    }

    // ---- data binding ----

    private Property<Integer> source;
    private final Listener listener3 = new Listener();

    @Override
    public final void bindSettings(DynamicsSettings data,
                             ParameterSet ctx) {
        super.bindSettings(data, ctx);
        source = data.getLookahead();
        if (source != null) source.addListener(this.listener3);
    }

    @Override
    public final void release() {
        super.release();
        // source stays null if bindSettings never ran or the settings returned no lookahead
        // property.
        if (source == null) return;
        source.removeListener(this.listener3);
    }

    // ---- listeners ----

    final class Listener implements ChangeListener {
        @Override
        public final void dataChanged(Object data, Object source) {
            refresh();
        }
    }
}
