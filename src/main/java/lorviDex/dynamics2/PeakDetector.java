/*
 * Binds a peak detector model to four slots: gain and peak floats and two flags labelled Fast and
 * Peak. The gain list wraps both flags as float properties, so it holds four float properties. The
 * meter uses a 20 dB scale. The strip type is used here without a type argument, unlike the other
 * models.
 */
package lorviDex.dynamics2;

import lorviDex.scales.PeakGainScale;
import lorviDex.scales.PeakLevelScale;

public final class PeakDetector extends lorviDex.channel8.ChannelStrip {
    public final lorviDex.property.Property<Float> gain;
    public final lorviDex.property.Property<Float> peak;
    public final lorviDex.property.Property<Boolean> fastMode;
    public final lorviDex.property.Property<Boolean> peakMode;

    PeakDetector(DynamicsModule channel) {
        super(channel);
        lorviDex.binding2.BindingFactory[] sources = channel.sources;
        gain = sources[0].floatParam(new PeakGainScale());
        peak = sources[1].floatParam(new PeakLevelScale());
        fastMode = sources[2].boolParam("Fast");
        peakMode = sources[3].boolParam("Peak");
    }

    @Override
    public final lorviDex.range.Context2 createModel() {
        return new lorviDex.meterscale.Db20Scale();
    }

    @Override
    public final lorviDex.property.Property<Float>[] getGains() {
        return new lorviDex.property.Property[]{gain, peak,
            new lorviDex.binding2.FloatChoiceProperty(fastMode), new lorviDex.binding2.FloatChoiceProperty(peakMode)};
    }
}
