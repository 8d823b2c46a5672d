package lorviDex.config;

import lorviDex.channel.ChannelSource;
import lorviDex.filter.GraphicEqBands;
import lorviDex.property.Property;

import java.util.Arrays;

/**
 * One channel of a graphic EQ effect inserted on a channel, shown as that channel's graphic EQ.
 * The effect keeps 32 parameters per channel; the first 31 are the band gains.
 */
public final class EffectInsert implements GraphicEqBands {
    private static final int PER_CHANNEL = 32;
    private static final float[] BANDS = { 20.0F, 25.0F, 31.0F, 40.0F, 50.0F, 63.0F, 80.0F, 100.0F, 125.0F, 160.0F,
            200.0F, 250.0F, 315.0F, 400.0F, 500.0F, 630.0F, 800.0F, 1000.0F, 1250.0F, 1600.0F, 2000.0F, 2500.0F,
            3150.0F, 4000.0F, 5000.0F, 6300.0F, 8000.0F, 10000.0F, 12500.0F, 16000.0F, 20000.0F };

    private final ChannelSource effect;
    private final int offset;

    public EffectInsert(ChannelSource effect, boolean second) {
        this.effect = effect;
        this.offset = second ? PER_CHANNEL : 0;
    }

    /**
     * The effect has no switch of its own; it is on while inserted.
     */
    @Override
    public Property<Boolean> getEnabled() {
        return null;
    }

    @Override
    public Property<Float>[] getValues() {
        return Arrays.copyOfRange(effect.getParameters(), offset, offset + BANDS.length);
    }

    /**
     * The centre frequency of each band, in the order of getValues.
     */
    @Override
    public float[] getGainValues() {
        return BANDS.clone();
    }
}
