package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.dsp.FilterCurve;
import lorviDex.filter.HighPassFilter;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class PreampConfig extends PreampData {

    /**
     * Each init wires one field. A field whose init is never called is left as PreampData sets it.
     */
    public final void initInvert(ChannelConfigBase<?> ca) {
        polarity = ca.mixer.properties
                .booleanProperty(ca.path + "/preamp/invert", false);
        ca.signals.register(polarity);
    }

    public final void initTrim(ChannelConfigBase<?> ca) {
        trim = ca.mixer.properties
                .floatProperty(ca.path + "/preamp/trim", 0f, ca.defaults.trimRange);
        ca.signals.register(trim);
    }

    public static final class HighPassConfig extends HighPassFilter {

        /**
         * p is passed separately from ca.path, so the high-pass properties can sit under a
         * different path.
         */
        public HighPassConfig(String p, ChannelConfigBase<?> ca) {
            highPassEnabled = ca.mixer.properties
                    .booleanProperty(p + "/preamp/hpon", false);
            ca.signals.register(highPassEnabled);
            highPassFreq = ca.mixer.properties
                    .floatProperty(p + "/preamp/hpf", 0f, ca.defaults.highPassRange);
            ca.signals.register(highPassFreq);
        }

        @Override
        public final boolean applyProcessing(FilterCurve dsp, float[] samples, int band, boolean enabled) {
            // The stored value is converted without clamping, unlike the EQ bands.
            final float highPassValue = highPassFreq
                    .getConverter()
                    .lookup(highPassFreq.getValue());
            // The curve is always drawn. Whether it counts comes from highPassEnabled, and the
            // enabled argument is ignored.
            dsp.highPass(highPassValue, samples);
            return highPassEnabled.getValue();
        }
    }
}
