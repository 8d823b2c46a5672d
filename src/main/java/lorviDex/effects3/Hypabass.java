/*
 * Low-frequency module that binds five controls to slots 0 to 4 of ef.params in order and returns
 * them as a float-typed list. initParams has to run first, since getParameters only reads the
 * fields it assigns. The nested HiCut keeps its filter between 63 and 170.
 */
package lorviDex.effects3;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.fx.EffectBank;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class Hypabass extends ModuleBase {
    public Property<Float> lfInput, infraLevel, subLevel;
    public Property<Float> hiCut;
    public Property<Boolean> lostFundamental;


    public Hypabass(final EffectBank bank) {
        super(bank);
    }


    @Override
    public final void initParams() {
        lfInput = ef.params[0].floatParam("LF input", -6F, 12F, 0.5F, false, " dB", 1, 0F);
        infraLevel = ef.params[1].floatParam("Infra level");
        subLevel = ef.params[2].floatParam("Sub level");
        hiCut = ef.params[3].floatParam(new HiCut());
        // The on/off switch is Boolean, so getParameters wraps it in FloatChoiceProperty to share
        // the Property<Float> array with the level and cut controls.
        lostFundamental = ef.params[4].boolParam("Lost fundamental");
    }


    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getParameters() {
        return new Property[] { lfInput, infraLevel, subLevel, hiCut, new FloatChoiceProperty(lostFundamental) };
    }


    @Override
    public final String getName() {
        return "Hypabass";
    }


    @Override
    public final String getCategory() {
        return "Misc";
    }


    public static final class HiCut extends FrequencyParam {
        HiCut() {
            super(63F, 170F);
        }


        @Override
        public final String getLabel() {
            return "Hi cut";
        }
    }
}
