package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * A single-channel effect with eight slots, 0 to 7, read in the same order getParams returns them.
 */
public final class EdisonEx1Spatial extends FxParamFactoryBase
{
    public Property<Boolean> active;
    public Property<Boolean> inMs;
    public Property<Boolean> outMs;
    public Property<Float> stSpread;
    public Property<Float> lmfSpread;
    public Property<Float> balance;
    public Property<Float> centerDist;
    public Property<Float> outGain;
    
    public EdisonEx1Spatial(X32_FxProcessingFactoryBase base)
    {
        super(base);
    }

    @Override
    public void initParams()
    {
        active     = factory.slots[0].bool("Active");
        inMs       = factory.slots[1].bool("In M/S");
        outMs      = factory.slots[2].bool("Out M/S");
        // The four spread, balance and distance controls share one range, -50 to 50, with no unit.
        stSpread   = factory.slots[3].number("St. spread", -50, 50, 2, false, "", 0, 0);
        lmfSpread  = factory.slots[4].number("LMF sprd", -50, 50, 2, false, "", 0, 0);
        balance    = factory.slots[5].number("Balance", -50, 50, 2, false, "", 0, 0);
        centerDist = factory.slots[6].number("Center dist", -50, 50, 2, false, "", 0, 0);
        outGain    = factory.slots[7].number("Out gain", -12, 12, 0.5f, false, " dB", 1, 0);
    }

    @Override
    public Property<Float>[] getParams()
    {
        // The three switches are wrapped in FloatChoiceProperty so the array holds only Float
        // properties. Positions match the slot indices.
        return new Property[]
        {
            new FloatChoiceProperty(active),
            new FloatChoiceProperty(inMs),
            new FloatChoiceProperty(outMs),
            stSpread,
            lmfSpread,
            balance,
            centerDist,
            outGain,
        };
    }

    @Override
    public String getDisplayName()
    {
        return "Edison EX1";
    }

    @Override
    public String getCategory()
    {
        return "Spartial";
    }

    @Override
    public String getId()
    {
        return "xm32_fx_52";
    }
}
