/*
 * Binds an eight-parameter spatial effect to factory params 0 through 7 and exposes them as a
 * Float-typed list in that index order. getParameters wraps the three Boolean switches in
 * FloatChoiceProperty, so initParams must have run first or those fields are still null when they
 * are read.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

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
        active     = factory.params[0].boolParam("Active");
        inMs       = factory.params[1].boolParam("In M/S");
        outMs      = factory.params[2].boolParam("Out M/S");
        // The four spread and balance controls share identical numeric settings, and only the
        // label and the index differ.
        stSpread   = factory.params[3].floatParam("St. spread", -50, 50, 2, false, "", 0, 0);
        lmfSpread  = factory.params[4].floatParam("LMF sprd", -50, 50, 2, false, "", 0, 0);
        balance    = factory.params[5].floatParam("Balance", -50, 50, 2, false, "", 0, 0);
        centerDist = factory.params[6].floatParam("Center dist", -50, 50, 2, false, "", 0, 0);
        outGain    = factory.params[7].floatParam("Out gain", -12, 12, 0.5f, false, " dB", 1, 0);
    }

    @Override
    public Property<Float>[] getParameters()
    {
        // Each property's position in this array equals its factory params index, 0 through 7, so
        // reordering entries here breaks that correspondence.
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
    public String getName()
    {
        return "Edison EX1";
    }

    @Override
    public String getCategory()
    {
        return "Spartial";
    }

    @Override
    public String getIconName()
    {
        return "xm32_fx_52";
    }
}
