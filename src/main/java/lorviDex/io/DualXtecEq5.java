/*
 * Builds the parameter set of a two-channel effect whose channels A and B have identical
 * nine-parameter layouts, bound to consecutive entries of the inherited factory's params array.
 * initParams creates the typed properties, and getParameters then exposes them as one Float-typed
 * array in the same order, wrapping the Boolean and choice properties so every entry reads as a
 * Float. getSlots gives the index where each channel's block begins. initParams must run before
 * getParameters, because the fields stay null until then.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualXtecEq5 extends FxParamFactoryBase
{
    /**
     * Channel A fields map to factory params 0 through 8, and the B fields below repeat the same
     * layout at 9 through 17.
     */
    public Property<Boolean> aActive;
    public Property<Float> aGain;
    public Property<Integer> aLoFreq;
    public Property<Float> aLoBoost;
    public Property<Integer> aMidFreq;
    public Property<Float> aMidCut;
    public Property<Integer> aHiFreq;
    public Property<Float> aHiBoost;
    public Property<Boolean> aTransformer;

    public Property<Boolean> bActive;
    public Property<Float> bGain;
    public Property<Integer> bLoFreq;
    public Property<Float> bLoBoost;
    public Property<Integer> bMidFreq;
    public Property<Float> bMidCut;
    public Property<Integer> bHiFreq;
    public Property<Float> bHiBoost;
    public Property<Boolean> bTransformer;
    
    public DualXtecEq5(X32_FxProcessingFactoryBase base)
    {
        super(base);
    }

    @Override
    public void initParams()
    {
        aActive      = factory.params[0].boolParam("A Active");
        aGain        = factory.params[1].floatParam("A Gain", -12, 12, 0.5f, false, " dB", 1, 0);
        // Five labels, repeated unchanged for bLoFreq at index 11, so the two lists must be edited
        // together.
        aLoFreq      = factory.params[2].choiceParam("A Lo Freq", new String[] { "200", "300", "500", "700", "1000", });
        aLoBoost     = factory.params[3].floatParam("A Lo Boost", 0, 10, 0.1f, false, "", 1, 0);
        // Eleven labels, repeated unchanged for bMidFreq at index 13.
        aMidFreq     = factory.params[4].choiceParam("A Mid Freq", new String[] { "200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7", });
        aMidCut      = factory.params[5].floatParam("A Mid Cut", 0, 10, 0.1f, false, "", 1, 0);
        aHiFreq      = factory.params[6].choiceParam("A Hi Freq", new String[] { "1.5", "2", "3", "4", "5", });
        aHiBoost     = factory.params[7].floatParam("A Hi Boost", 0, 10, 0.1f, false, "", 1, 0);
        aTransformer = factory.params[8].boolParam("A Transformer");

        bActive      = factory.params[9].boolParam("B Active");
        bGain        = factory.params[10].floatParam("B Gain", -12, 12, 0.5f, false, " dB", 1, 0);
        bLoFreq      = factory.params[11].choiceParam("B Lo Freq", new String[] { "200", "300", "500", "700", "1000", });
        bLoBoost     = factory.params[12].floatParam("B Lo Boost", 0, 10, 0.1f, false, "", 1, 0);
        bMidFreq     = factory.params[13].choiceParam("B Mid Freq", new String[] { "200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7", });
        bMidCut      = factory.params[14].floatParam("B Mid Cut", 0, 10, 0.1f, false, "", 1, 0);
        bHiFreq      = factory.params[15].choiceParam("B Hi Freq", new String[] { "1.5", "2", "3", "4", "5", });
        bHiBoost     = factory.params[16].floatParam("B Hi Boost", 0, 10, 0.1f, false, "", 1, 0);
        bTransformer = factory.params[17].boolParam("B Transformer");
    }

    @Override
    public Property<Float>[] getParameters()
    {
        // Position 0 to 17 in this array mirrors factory params 0 to 17. FloatChoiceProperty
        // adapts the Boolean properties and IntFloatConverter adapts the Integer choice
        // properties, so the whole array can be typed as Float. The raw Property array becomes
        // Property<Float>[] through an unchecked conversion.
        return new Property[]
        {
            new FloatChoiceProperty(aActive),
            aGain,
            new IntFloatConverter(aLoFreq),
            aLoBoost,
            new IntFloatConverter(aMidFreq),
            aMidCut,
            new IntFloatConverter(aHiFreq),
            aHiBoost,
            new FloatChoiceProperty(aTransformer),

            new FloatChoiceProperty(bActive),
            bGain,
            new IntFloatConverter(bLoFreq),
            bLoBoost,
            new IntFloatConverter(bMidFreq),
            bMidCut,
            new IntFloatConverter(bHiFreq),
            bHiBoost,
            new FloatChoiceProperty(bTransformer),
        };
    }

    @Override
    public Option<String>[] getSlots()
    {
        return new Option[]
        {
            Option.of("A", 0),
            Option.of("B", 0x9)
        };
    }

    @Override
    public String getName()
    {
        return "Dual Xtec EQ5";
    }

    @Override
    public String getCategory()
    {
        return "EQ";
    }

    @Override
    public String getIconName()
    {
        return "xm32_fx_33";
    }
}
