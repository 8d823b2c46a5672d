/*
 * Gated-reverb layout read from slots 139 to 141 instead of 135 to 137, under a different name.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;

public final class ReverseEffect extends GatedReverbEffect {
    public ReverseEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        addGatedParams(139);
    }

    @Override
    public final String getName() {
        return "Reverse";
    }
}
