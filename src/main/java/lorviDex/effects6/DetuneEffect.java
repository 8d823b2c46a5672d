/*
 * Pitch-shift variant that reads slots 254 to 261 and passes 100, so Shift 1 receives -100 and 100
 * while Shift 2 keeps -24 and 24.
 */
package lorviDex.effects6;

import lorviDex.fxmodule.ReverbAlgorithm;

public final class DetuneEffect extends PitchShiftEffect {
    public DetuneEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        addPitchShiftParams(254, 100);
    }

    @Override
    public final String getName() {
        return "Detune";
    }
}
