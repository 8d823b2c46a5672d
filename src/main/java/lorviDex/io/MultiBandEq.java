/*
 * Creates a flat list of generic float parameters, 32 per channel, read in order from the factory
 * params. The display name and channel count given by the caller are reported back unchanged.
 */
package lorviDex.io;

import lorviDex.values.DefaultValues;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class MultiBandEq extends FxParamFactoryBase
{
    public Property<Float>[] params;

    private final String displayName;
    public final int channelCount;

    public MultiBandEq(X32_FxProcessingFactoryBase base, final int channelCount, final String displayName)
    {
        super(base);
        this.displayName = displayName;
        this.channelCount = channelCount;
    }

    @Override
    public void initParams()
    {
        // 32 parameters per channel
        this.params = new Property[this.channelCount * 32];

        // One DefaultValues instance is passed to every floatParam call, so all entries share it.
        final DefaultValues m = new DefaultValues();

        // For channelCount 2 the loop fills 64 entries from factory params 0 through 63, so the
        // factory must hold at least channelCount times 32 params. A channelCount of 0 gives an
        // empty array.
        for(int i = 0; i < this.params.length; i++)
        {
            this.params[i] = factory.params[i].floatParam(m);
        }
    }

    @Override
    public String getName()
    {
        return this.displayName;
    }

    @Override
    public Property<Float>[] getParameters()
    {
        // Returns the internal array itself, so a caller writing into it changes what later calls
        // return.
        return this.params;
    }

    @Override
    public int getChannelCount()
    {
        return this.channelCount;
    }

    @Override
    public String getCategory()
    {
        return "EQ";
    }

    @Override
    public String getIconName()
    {
        return "xm32_fx_27";
    }
}
