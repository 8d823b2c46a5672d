package lorviDex.fxlib;

import lorviDex.channel14.ChannelInput;
import lorviDex.fxslot.EffectStrip;
import lorviDex.render.RenderView;
import lorviDex.screen.Navigator;

/**
 * The FX rack of the consoles served by dispatch.ControlFactory: each slot shows its FX with the
 * insert and return sources it takes.
 */
public final class FxPanel extends RenderView {
    public FxPanel(Navigator navigator) {
        super(navigator);
    }

    @Override
    protected final EffectStrip createStrip() {
        return new ChannelInput(stage);
    }
}
