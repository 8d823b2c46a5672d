/*
 * Binds a maximizer model to three slots starting at a caller-given offset: gain and peak
 * reduction knobs plus a COMP/LIM mode. The section passes offset 0, so slots 0 to 2 are used.
 * Gain doubles as the threshold, and only the two knobs form the gain list. Meter positions
 * convert to decibels by a factor of 20.
 */
package lorviDex.dynamics2;

import lorviDex.channel8.ChannelBase;
import lorviDex.scales.KnobScale;

public class Maximizer extends lorviDex.channel8.ChannelStrip<ChannelBase> {
    public final lorviDex.property.Property<Float> gain;
    public final lorviDex.property.Property<Float> peakReduction;
    public final lorviDex.property.Property<Integer> mode;

    public Maximizer(ChannelBase channel, int offset) {
        super(channel);
        gain = channel.sources[offset].floatParam(new KnobScale("Gain"));
        peakReduction = channel.sources[offset + 1].floatParam(new KnobScale("Peak Reduction"));
        mode = channel.sources[offset + 2].choiceParam(MODE_NAMES);
    }

    @Override
    public lorviDex.range.Context2 createModel() {
        return value -> scale(value);
    }

    public static final String[] MODE_NAMES = {"COMP", "LIM"};

    @Override
    public final lorviDex.property.Property<Float> getThreshold() {
        return gain;
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{gain, peakReduction};
    }

    private static float scale(float value) {
        return value * 20.0F;
    }
}
