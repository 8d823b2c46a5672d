/*
 * Binds a compressor's parameters to a run of consecutive factory params, starting at an index the
 * caller chooses and prefixing every label, so one class can describe several instances of the
 * block at different offsets. The constructor only stores these settings. initParams walks the
 * index forward, and getParameters exposes the same properties with an optional leading Active
 * switch.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class FairCompressor extends FxParamFactoryBase
{
    public Property<Boolean> active;
    public Property<Float> inGain;
    public Property<Float> threshold;
    public Property<Float> time;
    public Property<Float> bias;
    public Property<Float> outGain;
    public Property<Float> balance;

    /**
     * First factory params index read by initParams. The run covers 6 entries, or 7 when
     * withActive is true.
     */
    private final int startIndex;
    private final String prefix;
    private final boolean withActive;

    public FairCompressor(X32_FxProcessingFactoryBase base, final int startIndex, final String prefix, final boolean withActive)
    {
        super(base);

        this.startIndex = startIndex;
        this.prefix = prefix;
        this.withActive = withActive;
    }

    @Override
    public void initParams()
    {
        // Each param takes the next index after the previous one. With startIndex 4 and withActive
        // true, Active reads 4, In gain reads 5 and Balance reads 10. Without Active, In gain
        // reads 4 and Balance reads 9.
        int index = this.startIndex;

        // The Active label gets no prefix, unlike the six labels below.
        if( withActive )
            this.active = factory.params[index++].boolParam("Active");

        this.inGain    = factory.params[index++].floatParam(prefix + "In gain", -20, 0, 0.5f, false, " dB", 1, 1);
        this.threshold = factory.params[index++].floatParam(prefix + "Thr", 0, 10, 0.5f, false, "", 1, 0);
        this.time      = factory.params[index++].floatParam(prefix + "Time", 1, 6, 1, false, "", 0, 0);
        this.bias      = factory.params[index++].percentParam(prefix + "Bias", 2);
        this.outGain   = factory.params[index++].floatParam(prefix + "Out gain", -18, 6, 0.5f, false, " dB", 1, 0.75f);
        this.balance   = factory.params[index++].floatParam(prefix + "Balance", -100, 100, 5, false, " %", 0, 0.5f);
    }

    @Override
    public String getName()
    {
        return "Fair Comp";
    }

    @Override
    public Property<Float>[] getParameters()
    {
        // The branch tests the active field rather than withActive, so before initParams has run
        // it returns the six-entry form, holding null fields.
        return active == null
            ? new Property[]
            {
                inGain,
                threshold,
                time,
                bias,
                outGain,
                balance,
            }
            : new Property[]
            {
                new FloatChoiceProperty(active),
                inGain,
                threshold,
                time,
                bias,
                outGain,
                balance,
            };
    }

    @Override
    public String getCategory()
    {
        return "Dynamics";
    }

    @Override
    public String getIconName()
    {
        return "wing_fx_fair_sm";
    }
}
