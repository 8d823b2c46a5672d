package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Twelve slots, 0 to 11, read in the same order getParams returns them.
 */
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
        this.speed    = factory.slots[0].number("Speed", 0.05f, 4, 50, true, " Hz", 2, 0);
        this.depth    = factory.slots[1].percent("Depth", 5);
        this.delay    = factory.slots[2].number("Delay", 0.5f, 20, 50, true, " ms", 1, 0);
        this.phase    = factory.slots[3].number("Phase", 0, 180, 5, false, "", 0, 0);
        this.feedback = factory.slots[4].number("Feed", -90, 90, 5, false, "", 0, 0);
        this.pan      = factory.slots[5].percent("Pan", 5);
        this.preDelay = factory.slots[6].delayTime("Pre Delay");
        // Decay is in seconds here (0.1 to 5). GatedReverb uses milliseconds for its decay.
        this.decay    = factory.slots[7].numberWithFlag("Decay", 0.1f, 5, 50, true, " s", 2, 0, true);
        this.size     = factory.slots[8].number("Size", 2, 100, 2, false, "", 2, 0);
        this.damping  = factory.slots[9].number("Damping", 1, 20, 50, true, " Hz", 2, 0);
        this.loCut    = factory.slots[10].lowCut("Lo Cut");
        this.mix      = factory.slots[11].percent("Mix", 2);
    }

    @Override
    public Property<Float>[] getParams()
    {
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

    /**
     * Returns the slot 7 property, the same instance that getParams lists eighth.
     */
    @Override
    public Property<Float> getDecay()
    {
        return decay;
    }

    @Override
    public String getDisplayName()
    {
        return "Flanger + Chamber";
    }

    @Override
    public String getCategory()
    {
        return "Modulation";
    }

    @Override
    public String getId()
    {
        return "xm32_fx_5";
    }
}
