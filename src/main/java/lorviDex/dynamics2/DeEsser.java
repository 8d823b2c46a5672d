/*
 * Binds a de-esser model to the first three slots: drive and frequency floats plus a FULL/HF mode
 * choice. Only drive and frequency are listed as gains. Meter positions convert to decibels by
 * multiplying by -20, so 0.5 reads as -10.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;

public final class DeEsser extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> drive;
    public final lorviDex.property.Property<Float> frequency;
    public final lorviDex.property.Property<Integer> mode;

    DeEsser(DynamicsModule channel) {
        super(channel);
        drive = channel.sources[0].floatParam(new lorviDex.scales.DeEsserDriveScale());
        frequency = channel.sources[1].floatParam(new lorviDex.scales.DeEsserFrequencyScale());
        mode = channel.sources[2].choiceParam(new String[]{"FULL", "HF"});
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{drive, frequency};
    }

    @Override
    public final lorviDex.range.Context2 createModel() {
        return value -> scale(value);
    }

    private static float scale(float value) {
        return value * -20.0F;
    }
}
