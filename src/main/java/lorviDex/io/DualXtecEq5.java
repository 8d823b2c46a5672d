package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.option.Option;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Two identical channels, A and B, each taking nine consecutive slots: A uses slots 0 to 8 and B
 * uses 9 to 17.
 */
public final class DualXtecEq5 extends FxParamFactoryBase
{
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
        // Channel A. Each field's slot index is also its position in getParams, so reordering one
        // place without the other breaks the mapping.
        aActive      = factory.slots[0].bool("A Active");
        aGain        = factory.slots[1].number("A Gain", -12, 12, 0.5f, false, " dB", 1, 0);
        aLoFreq      = factory.slots[2].choice("A Lo Freq", new String[] { "200", "300", "500", "700", "1000", });
        aLoBoost     = factory.slots[3].number("A Lo Boost", 0, 10, 0.1f, false, "", 1, 0);
        // Lo and Hi offer five labels each and Mid offers eleven. The B lists repeat these
        // exactly, so both channels have the same choices.
        aMidFreq     = factory.slots[4].choice("A Mid Freq", new String[] { "200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7", });
        aMidCut      = factory.slots[5].number("A Mid Cut", 0, 10, 0.1f, false, "", 1, 0);
        aHiFreq      = factory.slots[6].choice("A Hi Freq", new String[] { "1.5", "2", "3", "4", "5", });
        aHiBoost     = factory.slots[7].number("A Hi Boost", 0, 10, 0.1f, false, "", 1, 0);
        aTransformer = factory.slots[8].bool("A Transformer");

        // Channel B starts at slot 9, the offset getChannelLabels gives for "B". Moving this block
        // means updating both places.
        bActive      = factory.slots[9].bool("B Active");
        bGain        = factory.slots[10].number("B Gain", -12, 12, 0.5f, false, " dB", 1, 0);
        bLoFreq      = factory.slots[11].choice("B Lo Freq", new String[] { "200", "300", "500", "700", "1000", });
        bLoBoost     = factory.slots[12].number("B Lo Boost", 0, 10, 0.1f, false, "", 1, 0);
        bMidFreq     = factory.slots[13].choice("B Mid Freq", new String[] { "200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7", });
        bMidCut      = factory.slots[14].number("B Mid Cut", 0, 10, 0.1f, false, "", 1, 0);
        bHiFreq      = factory.slots[15].choice("B Hi Freq", new String[] { "1.5", "2", "3", "4", "5", });
        bHiBoost     = factory.slots[16].number("B Hi Boost", 0, 10, 0.1f, false, "", 1, 0);
        bTransformer = factory.slots[17].bool("B Transformer");
    }

    @Override
    public Property<Float>[] getParams()
    {
        // The array is filled without a type check, so every entry must already be a
        // Property<Float>. Switches are wrapped in FloatChoiceProperty and choice indices in
        // IntFloatConverter. New wrappers are created on every call.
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
    public Option<String>[] getChannelLabels()
    {
        // The second value is the first slot of each channel: A at 0 and B at 0x9 (slot 9), nine
        // slots apart.
        return new Option[]
        {
            Option.of("A", 0),
            Option.of("B", 0x9)
        };
    }

    @Override
    public String getDisplayName()
    {
        return "Dual Xtec EQ5";
    }

    @Override
    public String getCategory()
    {
        return "EQ";
    }

    @Override
    public String getId()
    {
        return "xm32_fx_33";
    }
}
