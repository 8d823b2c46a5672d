/*
 * Aux strip variant that adds a DynamicsStrip as its dynamics section and uses EqLayout(4) with
 * the standard model list. The key, the label and the null fader and inserts come from AuxStrip.
 */
package lorviDex.strips;

import lorviDex.channel2.Channel;
import lorviDex.channel8.EqLayout;
import lorviDex.channelbuild.ChannelArrayBuilder;
import lorviDex.dynamics.DynamicsModule;
import lorviDex.dynamics.DynamicsStrip;
import lorviDex.eq.EqModule;
import lorviDex.console.Console;

final class FxStrip extends AuxStrip {
    FxStrip(ChannelArrayBuilder<Console> target) {
        super(target);
    }

    @Override
    protected final EqModule createSendProcessor(Channel l) {
        return new EqModule(this, l, new EqLayout(4),
                EqModule::standardModelList);
    }

    @Override
    protected final DynamicsModule createPanner(Channel l) {
        return new DynamicsStrip(this, l);
    }
}
