/*
 * Auto sweep filter that keeps the SweepFilter parameters and appends a sweep rate on slot 11 and
 * a waveform choice on slot 12.
 */
package lorviDex.effect;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.util.CollectionUtils;

public final class SweepFilterAutoModule extends SweepFilter {
    private Property<Float> sweepRate;
    private Property<Integer> sweepWaveform;

    protected SweepFilterAutoModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        // The base parameters must be bound first, since getParameters concatenates them ahead of
        // the two controls added here.
        super.initParams();

        // The rate spans 0.02 to 10 Hz in 0.01 steps, finer than the 0.05 steps the tremolo uses.
        sweepRate = host.slots[11].floatParam("Rate", 0.02f, 10, 0.01f, false, " Hz", 1, 0f);
        sweepWaveform = host.slots[12].intParam(TremoloModule.waveformChoices());
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        return CollectionUtils.concat(super.getParameters(),
                new Property[] { sweepRate, new IntFloatConverter(sweepWaveform) });
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Sweep Filter Auto";
    }
}
