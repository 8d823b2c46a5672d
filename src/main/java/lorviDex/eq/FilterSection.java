/*
 * Binds a compact EQ to consecutive channel slots, starting at an offset. The order is: an
 * optional main gain, an overall gain, high-pass frequency and gain, mid frequency, gain and Q,
 * and low-pass frequency and gain. Frequencies are stepped label lists, and gains use the two
 * linear ranges nested here. When no main gain slot is used, the channel's own gain is taken
 * instead, which moves every later parameter one slot earlier. The EqSettings hooks return zero,
 * false or empty results.
 */
package lorviDex.eq;

import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.params.ParamContext;
import lorviDex.params.LinearRange;
import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;
import lorviDex.binding2.BindingFactory;
import lorviDex.text.StringCodec;

/**
 * EQ section with an overall gain, stepped low and mid bands with gain,
 * a mid Q switch and a stepped high band.
 */
public final class FilterSection extends EqSettings {

    public Property<Float> mainGain;

    public final Property<Float> gain;

    public final Property<Float> highPassFreq;

    public final Property<Float> highPassGain;

    public final Property<Float> midFreq;

    public final Property<Float> midGain;

    public final Property<Integer> midQ;

    public final Property<Float> lowPassFreq;

    public final Property<Float> lowPassGain;

    /**
     * Linear range from -20 to 20, used only for the overall gain. format reuses formatValue and
     * appends " dB", so both give the same number text.
     */
    public static final class WideGainParam extends LinearRange {
        public WideGainParam() {
            super(-20.0f, 20.0f, 0.5f);
            this.value = 0.5f;
            this.unit = "Gain";
        }

        @Override
        public String format(float normalizedParam) {
            return formatValue(normalizedParam) + " dB";
        }

        @Override
        public String formatValue(float normalizedParam) {
            return StringCodec.format(this.lookup(normalizedParam), 1, false);
        }
    }

    public FilterSection(ChannelParams cparams, boolean hasMainGain, ParamContext info) {
        this(cparams, hasMainGain, info, 0);
    }

    /**
     * With offset 0 and hasMainGain true, slots 0 to 8 are read and gain is slot 1. With
     * hasMainGain false, slots 0 to 7 are read and gain is slot 0.
     */
    public FilterSection(ChannelParams cparams, boolean hasMainGain, ParamContext info, int offset) {
        BindingFactory[] params = cparams.slots();
        eqEnabled = cparams.enabled();

        int idx = offset;
        if (hasMainGain) {
            // info.defaultGain supplies the range for this slot.
            mainGain = params[idx++].floatParam(info.defaultGain);
        } else {
            mainGain = cparams.gain();
        }

        gain = params[idx++].floatParam(new WideGainParam());
        // A stepped list of five labels with "OFF" first. The low-pass list below has four labels
        // and puts "OFF" last.
        highPassFreq = params[idx++].floatParam(new String[]{"OFF", "35", "60", "110", "220"}, "Freq", 0.0f);
        highPassGain = params[idx++].floatParam(new NarrowGainParam());
        midFreq = params[idx++].floatParam(new String[]{"OFF", "350", "700", "1k6", "3k2", "4k8", "7k2"}, "Freq", 0.0f);
        midGain = params[idx++].floatParam(new NarrowGainParam());
        // An integer choice between LOW and HIGH, so it holds an index rather than a float.
        midQ = params[idx++].choiceParam("Q", new String[]{"LOW", "HIGH"});
        lowPassFreq = params[idx++].floatParam(new String[]{"10k", "12k", "16k", "OFF"}, "Freq", 0.0f);
        lowPassGain = params[idx++].floatParam(new NarrowGainParam());
    }

    /**
     * Same formatting as WideGainParam over a narrower span of -5 to 5. Each band gets its own
     * instance.
     */
    public static final class NarrowGainParam extends LinearRange {
        public NarrowGainParam() {
            super(-5.0f, 5.0f, 0.5f);
            this.value = 0.5f;
            this.unit = "Gain";
        }

        @Override
        public String format(float normalizedParam) {
            return formatValue(normalizedParam) + " dB";
        }

        @Override
        public String formatValue(float normalizedParam) {
            return StringCodec.format(this.lookup(normalizedParam), 1, false);
        }
    }

    @Override
    public float readLevel(ParameterSet params, int index) {
        return 0.0f;
    }

    @Override
    public void setParam(int index, Object value) {}

    @Override
    public boolean applyProcessing(FilterResponse response, float[] data, int offset, boolean enableOverlay) {
        return false;
    }

    @Override
    public ParametricBand[] getBands() {
        return new ParametricBand[0];
    }

    @Override
    public float readPan(ParameterSet params, int index) {
        return 0.0f;
    }

    @Override
    public void reset() {}

    @SuppressWarnings("unchecked")
    @Override
    public Property<Float>[] getGains() {
        return new Property[0];
    }
}
