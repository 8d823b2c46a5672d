/*
 * Binds ten reverb parameters to factory params 0 through 9 and lists them in getParameters in
 * index order. getParameter returns decay on its own. Pre delay, level and lo cut come from
 * builders with no explicit numbers, and the rest are built from explicit numeric settings.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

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
        preDelay      = factory.params[0].delayParam("Pre Delay");
        // Decay is the only property here built with the trailing true argument, as in
        // FlangerChamber's decay.
        decay         = factory.params[1].floatParam("Decay", 140, 1000, 17, false, " ms", 0, 0, true);
        attack        = factory.params[2].floatParam("Attack", 0, 30, 1, false, "", 0, 0);
        density       = factory.params[3].floatParam("Density", 1, 50, 1, false, "", 0, 0);
        spread        = factory.params[4].floatParam("Spread", 0, 100, 2, false, "", 0, 0);
        level         = factory.params[5].levelParam("Level");
        loCut         = factory.params[6].loCutParam("Lo Cut");
        // The only entry here that passes true in fifth position, as FlangerChamber does for its
        // speed, delay, decay and damping controls.
        hiShelfFreq = factory.params[7].floatParam("Hi Shv Fr", 200, 20000, 50, true, " Hz", 0, 0);
        hiShelfGain = factory.params[8].floatParam("Hi Shv Gn", -30, 0, 0.5f, false, " dB", 1, 0);
        diffuse       = factory.params[9].floatParam("Diffuse", 1, 30, 1, false, "", 0, 0);
    }

    @Override
    public Property<Float>[] getParameters()
    {
        // Array position equals factory params index, 0 through 9.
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

    @Override
    public Property<Float> getParameter()
    {
        // Same instance as position 1 of getParameters, so both paths read and change one value.
        return decay;
    }

    @Override
    public String getName()
    {
        return "Gated Reverb";
    }

    @Override
    public String getCategory()
    {
        return "Reverb";
    }

    @Override
    public String getIconName()
    {
        return "xm32_fx_8";
    }
}
