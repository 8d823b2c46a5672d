package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Ten slots, 0 to 9, read in the same order getParams returns them.
 */
public final class GatedReverb extends FxParamFactoryBase
{
    public Property<Float> preDelay;
    public Property<Float> decay;
    public Property<Float> attack;
    public Property<Float> density;
    public Property<Float> spread;
    public Property<Float> level;
    public Property<Float> loCut;
    public Property<Float> hiShelfFreq;
    public Property<Float> hiShelfGain;
    public Property<Float> diffuse;

    public GatedReverb(X32_FxProcessingFactoryBase base)
    {
        super(base);
    }

    @Override
    public void initParams()
    {
        preDelay      = factory.slots[0].delayTime("Pre Delay");
        // Decay is in milliseconds, 140 to 1000. FlangerChamber uses seconds for its decay, so
        // callers of getDecay must read the unit.
        decay         = factory.slots[1].numberWithFlag("Decay", 140, 1000, 17, false, " ms", 0, 0, true);
        attack        = factory.slots[2].number("Attack", 0, 30, 1, false, "", 0, 0);
        density       = factory.slots[3].number("Density", 1, 50, 1, false, "", 0, 0);
        spread        = factory.slots[4].number("Spread", 0, 100, 2, false, "", 0, 0);
        level         = factory.slots[5].level("Level");
        loCut         = factory.slots[6].lowCut("Lo Cut");
        // Range 200 to 20000 Hz, shown with no decimals.
        hiShelfFreq = factory.slots[7].number("Hi Shv Fr", 200, 20000, 50, true, " Hz", 0, 0);
        hiShelfGain = factory.slots[8].number("Hi Shv Gn", -30, 0, 0.5f, false, " dB", 1, 0);
        diffuse       = factory.slots[9].number("Diffuse", 1, 30, 1, false, "", 0, 0);
    }

    @Override
    public Property<Float>[] getParams()
    {
        return new Property[]
        {
            preDelay,
            decay,
            attack,
            density,
            spread,
            level,
            loCut,
            hiShelfFreq,
            hiShelfGain,
            diffuse,
        };
    }

    /**
     * Returns the slot 1 property, the same instance that getParams lists second.
     */
    @Override
    public Property<Float> getDecay()
    {
        return decay;
    }

    @Override
    public String getDisplayName()
    {
        return "Gated Reverb";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getId()
    {
        return "xm32_fx_8";
    }
}
