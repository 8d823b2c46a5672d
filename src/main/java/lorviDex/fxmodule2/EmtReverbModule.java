/*
 * Reverb with the shared six-slot layout whose decay range is narrowed to 400 to 4500, in place of
 * the default 100 to 10000.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;
import lorviDex.range.ParameterRange;
import lorviDex.scale.DecayScale;

public final class EmtReverbModule extends ReverbAlgorithmModule {
    public EmtReverbModule(EffectBank effectBank) {
        super(effectBank);
    }

    /**
     * Called from initParams while binding slot 3.
     */
    @Override
    protected final ParameterRange createDecayParam() {
        return new EmtDecayParam();
    }

    @Override
    public final String getName() {
        return "SMR EMT 250";
    }

    public static final class EmtDecayParam extends DecayScale {
        public EmtDecayParam() {
            super(400, 4500);
        }

        @Override
        public final String getLabel() {
            return "Decay";
        }
    }
}
