/*
 * Reverb module that fills the six parameter fields inherited from ReverbModuleBase from slots 0
 * to 5 of bank.params, and defines the range types they use. HfDecay and HfSlope receive the
 * module itself, and BaseParam and HfCut are left open so those separate classes can reuse their
 * ranges.
 */
package lorviDex.effects3;

import lorviDex.fxmodule2.ReverbModuleBase;
import lorviDex.params.FrequencyParam;
import lorviDex.scale.DecayScale;
import lorviDex.range.UnitRange;
import lorviDex.room.RoomModule;
import lorviDex.text.StringCodec;

public class SmrEmtReverb extends ReverbModuleBase {
    public SmrEmtReverb(final RoomModule bank) {
        super(bank);
    }


    @Override
    public final void initParams() {
        lowCut = bank.params[0].floatParam(new LfCut());
        highCut = bank.params[1].floatParam(new HfCut());
        predelay = bank.params[2].floatParam(new Predelay());
        decay = bank.params[3].floatParam(new Decay());
        hfDecay = bank.params[4].floatParam(new HfDecay(this));
        hfSlope = bank.params[5].floatParam(new HfSlope(this));
    }


    @Override
    public String getName() {
        return "SMR EMT";
    }


    public static final class LfCut extends FrequencyParam {
        public LfCut() {
            super(20F, 400F);
        }


        @Override
        public final String format(final float val) {
            // lookup turns the stored normalized value into hertz; only an exact float match with
            // the lower bound 20 reads as Off, so anything just above it shows as a number.
            final float freq = lookup(val);
            if(freq == 20) return "Off";

            final float FACTOR = 1000;

            // Below 1000 the value shows in whole hertz, for example 250 gives 250 Hz; from 1000
            // up it is divided by 1000 and shown to two decimals.
            return freq < FACTOR ? StringCodec.format(lookup(val), 0, false) + " Hz" : StringCodec.format(lookup(val) / FACTOR, 2, false) + " kHz";
        }


        @Override
        public final String getLabel() {
            return "LF Cut";
        }
    }


    public static class HfCut extends FrequencyParam {
        public HfCut() {
            super(2000F, 20000F);
        }


        @Override
        public String getLabel() {
            return "HF Cut";
        }
    }


    public static final class Predelay extends UnitRange {
        public Predelay() {
            super(0F, 170F, 1F, 0, " ms");
        }


        @Override
        public final String getLabel() {
            return "Predelay";
        }
    }


    public static final class Decay extends DecayScale {
        public Decay() {
            super(400, 4500);
        }


        @Override
        public final String getLabel() {
            return "Decay";
        }
    }


    public abstract static class BaseParam extends UnitRange {
        public BaseParam() {
            super(1F, 10F, 0.1F, 1, "");
        }
    }
}
