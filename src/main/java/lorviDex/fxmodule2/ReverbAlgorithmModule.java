/*
 * Shared setup for the SMR reverbs: initParams binds bank slots 0 to 5 to low cut, high cut,
 * predelay, decay, HF decay and HF slope, in the order getParameters reports them. The decay range
 * comes from createDecayParam, the one hook subclasses override. The nested classes hold the
 * ranges and labels.
 */
package lorviDex.fxmodule2;

import lorviDex.fx.EffectBank;
import lorviDex.range.ParameterRange;
import lorviDex.scale.DecayScale;
import lorviDex.params.FrequencyParam;
import lorviDex.range.UnitRange;

public abstract class ReverbAlgorithmModule extends ReverbModuleBase {
    /**
     * Package-private, so only modules in this package can subclass it.
     */
    ReverbAlgorithmModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        this.lowCut = this.bank.params[0].floatParam(new LfCutParam());
        this.highCut = this.bank.params[1].floatParam(new HfCutParam());
        this.predelay = this.bank.params[2].floatParam(new PredelayParam());
        // With the default hook this range is 100 to 10000. EmtReverbModule swaps in 400 to 4500.
        this.decay = this.bank.params[3].floatParam(createDecayParam());
        this.hfDecay = this.bank.params[4].floatParam(new HfDecayParam(this));
        this.hfSlope = this.bank.params[5].floatParam(new HfSlopeParam(this));
    }

    /**
     * Left non-final, with an overridable label, so HfDecayParam can reuse this 2000 to 20000
     * range under another label.
     */
    public static class HfCutParam extends FrequencyParam {
        public HfCutParam() {
            super(2000.0f, 20000.0f);
        }

        @Override
        public String getLabel() {
            return "HF Cut";
        }
    }

    public static final class PredelayParam extends UnitRange {
        public PredelayParam() {
            super(0.0f, 170.0f, 1.0f, 0, "");
        }

        @Override
        public final String getLabel() {
            return "Predelay";
        }
    }

    public static final class LfCutParam extends FrequencyParam {
        public LfCutParam() {
            super(20.0f, 400.0f);
        }

        @Override
        public final String getLabel() {
            return "LF Cut";
        }
    }

    protected ParameterRange createDecayParam() {
        return new DecayParam();
    }

    public static final class DecayParam extends DecayScale {
        public DecayParam() {
            super(100, 10000);
        }

        @Override
        public final String getLabel() {
            return "Decay";
        }
    }

    /**
     * Gives 1 to 10 in 0.1 steps but no label; HfSlopeParam supplies one.
     */
    public static abstract class SlopeParamBase extends UnitRange {
        public SlopeParamBase() {
            super(1.0f, 10.0f, 0.1f, 1, "");
        }
    }
}
