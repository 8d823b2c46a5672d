/*
 * Binds twelve parameters to factory params 0 through 11 and returns them from getParameters in
 * that same order. getParameter singles out decay, the same instance that sits at position 7 of
 * that array, so both views read and change one value. All fields are null until initParams runs.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class FlangerChamber extends FxParamFactoryBase
{
    public Property<Float> speed;
    public Property<Float> depth;
    public Property<Float> delay;
    public Property<Float> phase;
    public Property<Float> feedback;
    public Property<Float> pan;
    public Property<Float> preDelay;
    public Property<Float> decay;
    public Property<Float> size;
    public Property<Float> damping;
    public Property<Float> loCut;
    public Property<Float> mix;

    public FlangerChamber(X32_FxProcessingFactoryBase base)
    {
        super(base);
    }

    @Override
    public void initParams()
    {
        // Speed, Delay, Decay and Damping pass true in fifth position, where Phase, Feed and Size
        // pass false. Decay alone also carries an extra trailing true argument.
        this.speed    = factory.params[0].floatParam("Speed", 0.05f, 4, 50, true, " Hz", 2, 0);
        this.depth    = factory.params[1].percentParam("Depth", 5);
        this.delay    = factory.params[2].floatParam("Delay", 0.5f, 20, 50, true, " ms", 1, 0);
        this.phase    = factory.params[3].floatParam("Phase", 0, 180, 5, false, "", 0, 0);
        this.feedback = factory.params[4].floatParam("Feed", -90, 90, 5, false, "", 0, 0);
        this.pan      = factory.params[5].percentParam("Pan", 5);
        // Pre Delay, Lo Cut and the percent controls come from dedicated builders instead of
        // explicit numbers. GatedReverb uses the same delay and lo-cut builders.
        this.preDelay = factory.params[6].delayParam("Pre Delay");
        this.decay    = factory.params[7].floatParam("Decay", 0.1f, 5, 50, true, " s", 2, 0, true);
        this.size     = factory.params[8].floatParam("Size", 2, 100, 2, false, "", 2, 0);
        this.damping  = factory.params[9].floatParam("Damping", 1, 20, 50, true, " kHz", 2, 0);
        this.loCut    = factory.params[10].loCutParam("Lo Cut");
        this.mix      = factory.params[11].percentParam("Mix", 2);
    }

    @Override
    public Property<Float>[] getParameters()
    {
        // Order must follow the params indices, because moving an entry here makes its position
        // disagree with the factory index it was read from.
        return new Property[]
        {
            this.speed,
            this.depth,
            this.delay,
            this.phase,
            this.feedback,
            this.pan,
            this.preDelay,
            this.decay,
            this.size,
            this.damping,
            this.loCut,
            this.mix,
        };
    }

    @Override
    public Property<Float> getParameter()
    {
        // Returns the property at index 7 of both the factory params and the array above.
        return decay;
    }

    @Override
    public String getName()
    {
        return "Flanger + Chamber";
    }

    @Override
    public String getCategory()
    {
        return "Modulation";
    }

    @Override
    public String getIconName()
    {
        return "xm32_fx_5";
    }
}
