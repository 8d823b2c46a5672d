/*
 * A percent scale labelled Pan depth, keeping the chorus module that built it.
 */
package lorviDex.fxmodule2;

import lorviDex.scale.PercentScale;

final class PanDepthParam extends PercentScale {
    final ChorusModule owner;

    PanDepthParam(ChorusModule chorusModule) {
        this.owner = chorusModule;
    }

    @Override
    public final String getLabel() {
        return "Pan depth";
    }
}
