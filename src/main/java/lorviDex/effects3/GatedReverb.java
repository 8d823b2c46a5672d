/*
 * Gated reverb module that binds nine settings to numbered slots of the inherited ef.params and
 * hands them to callers as one float-typed list. initParams must run before getParameters, because
 * the fields it fills are otherwise null and would appear as nulls in the returned array. The two
 * nested FrequencyParam types only fix the bounds and labels of the cut filters.
 */
package lorviDex.effects3;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;
import lorviDex.room.RoomModule;

public final class GatedReverb extends ModuleBase {
    private Property<Float> loCut, hiCut, predelay, attack, hold, release;
    private Property<Float> diffusion;
    private Property<Integer> field, mode;


    public GatedReverb(final RoomModule bank) {
        super(bank);
    }


    @Override
    public final void initParams() {
        // Slot numbers do not follow field order: the cuts sit in slots 7 and 8, predelay in 0,
        // the envelope times in 2 to 4, field in 5 and mode in 1.
        loCut = ef.params[7].floatParam(new LoCut());
        hiCut = ef.params[8].floatParam(new HiCut());
        predelay = ef.params[0].floatParam("Predelay", 0F, 170F, 1F, false, " ms", 0, 0F);
        attack = ef.params[2].floatParam("Attack", 0F, 500F, 1F, false, " ms", 0, 0F);
        hold = ef.params[3].floatParam("Hold", 0F, 500F, 1F, false, " ms", 0, 0F);
        release = ef.params[4].floatParam("Release", 0F, 500F, 1F, false, " ms", 0, 0F);
        diffusion = ef.params[6].floatParam("Diffusion", 0F, 9F, 1F, false, "", 0, 0F);
        field = ef.params[5].choiceParam("Field", new String[] { "Mono", "Stereo", "Wide" }, 0);
        mode = ef.params[1].choiceParam("Mode", new String[] { "Classic", "Panner", "Powerbox" }, 0);
    }


    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getParameters() {
        // Field and mode hold Integer choices, so they pass through IntFloatConverter to fit this
        // Property<Float> array; callers see the order of this array, not the slot numbers.
        return new Property[] { loCut, hiCut, predelay, attack, hold, release, diffusion, new IntFloatConverter(field), new IntFloatConverter(mode) };
    }


    @Override
    public final String getName() {
        return "Gated verb";
    }


    @Override
    public final String getCategory() {
        return "Reverb";
    }


    public static final class LoCut extends FrequencyParam {
        LoCut() {
            super(20F, 6000F);
        }


        @Override
        public final String getLabel() {
            return "Lo cut";
        }
    }


    public static final class HiCut extends FrequencyParam {
        HiCut() {
            super(400F, 20000F);
        }


        @Override
        public final String getLabel() {
            return "Hi cut";
        }
    }
}
