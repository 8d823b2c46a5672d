/*
 * Adds a channel's polarity and trim properties through separate init methods, so a channel gets
 * only the parts its builder asks for. The nested high-pass config creates the filter's on flag
 * and frequency. When asked for a response, it writes a Linkwitz-Riley curve at the looked-up
 * frequency into the samples.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.filters.FilterResponse;
import lorviDex.filter.HighPassFilter;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampWithRouting;

public final class PreampConfig extends PreampWithRouting {

    public final void initInvert(ChannelConfigBase<?> ca) {
        polarity = ca.context.properties
                .booleanProperty(ca.path + "/preamp/invert", false);
        ca.registry.register(polarity);
    }

    public final void initTrim(ChannelConfigBase<?> ca) {
        trim = ca.context.properties
                .floatProperty(ca.path + "/preamp/trim", 0f, ca.defaults.trimRange);
        ca.registry.register(trim);
    }

    public static final class HighPassConfig extends HighPassFilter {

        public HighPassConfig(String p, ChannelConfigBase<?> ca) {
            highPassEnabled = ca.context.properties
                    .booleanProperty(p + "/preamp/hpon", false);
            ca.registry.register(highPassEnabled);
            highPassFreq = ca.context.properties
                    .floatProperty(p + "/preamp/hpf", 0f, ca.defaults.highPassRange);
            ca.registry.register(highPassFreq);
        }

        @Override
        public final boolean applyProcessing(FilterResponse dsp, float[] samples, int band, boolean enabled) {
            final float highPassValue = highPassFreq
                    .getConverter()
                    .lookup(highPassFreq.getValue());
            dsp.computeLinkwitzRileyResponse(highPassValue, samples);
            // The curve is computed whether or not the filter is on. The return value carries the
            // on flag, and the enabled argument is not read.
            return highPassEnabled.getValue();
        }
    }
}
