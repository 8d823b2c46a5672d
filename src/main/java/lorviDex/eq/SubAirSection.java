/*
 * Binds a sub and air EQ to consecutive channel slots, starting at an offset. An optional mix slot
 * comes first, then five narrow gains, the air gain and a stepped air frequency, and finally an
 * optional air auto switch, so seven to nine slots are used. A flag that is false leaves its
 * property null and moves the later slots earlier.
 */
package lorviDex.eq;

import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.params.LinearRange;
import lorviDex.params.NamedRange;
import lorviDex.channel8.ChannelParams;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;
import lorviDex.binding2.BindingFactory;
import lorviDex.text.StringCodec;

/**
 * EQ section for sub-bass and air band enhancement.
 * Provides individual gain controls for sub/40/160/650/2.5k frequencies
 * plus an air band boost with frequency selection, an optional mix
 * and an optional auto mode.
 */
public final class SubAirSection extends EqSettings {

    /**
     * Null unless the constructor's hasMix is true. airAuto likewise stays null unless hasAirAuto
     * is true.
     */
    public Property<Float> mix;

    public final Property<Float> subGain;

    public final Property<Float> gain40;

    public final Property<Float> gain160;

    public final Property<Float> gain650;

    public final Property<Float> gain2k5;

    public final Property<Float> airGain;

    public final Property<Float> airFreq;

    public Property<Boolean> airAuto;

    /**
     * Linear range from -5 to 5, labelled with the given name. The class is public, but only this
     * package can create instances.
     */
    public static final class NamedNarrowGain extends LinearRange {
        /**
         * Package-private, so only classes in lorviDex.eq can create it.
         */
        NamedNarrowGain(String name) {
            super(-5.0f, 5.0f, 0.5f);
            this.value = 0.5f;
            this.unit = name;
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

    /**
     * Example: with offset 2 and both flags true, mix is slot 2, subGain slot 3, airFreq slot 9
     * and airAuto slot 10. With both flags false, subGain is slot 2 and airFreq slot 8.
     */
    public SubAirSection(ChannelParams cparams, boolean hasMix, boolean hasAirAuto,
                         int offset) {
        eqEnabled = cparams.enabled();
        BindingFactory[] sources = cparams.slots();
        int idx = offset;

        if (hasMix) {
            // This slot takes its range directly from arguments, with 0 and 125 as the first two
            // numbers and " %" as its text.
            mix = sources[idx++].floatParam("Mix", 0.0f, 125.0f, 1.0f, false, " %", 0, 0.8f);
        }

        subGain = sources[idx++].floatParam(new NamedNarrowGain("Sub"));
        gain40 = sources[idx++].floatParam(new NamedNarrowGain("40 Hz"));
        gain160 = sources[idx++].floatParam(new NamedNarrowGain("160 Hz"));
        gain650 = sources[idx++].floatParam(new NamedNarrowGain("650 Hz"));
        gain2k5 = sources[idx++].floatParam(new NamedNarrowGain("2.5 kHz"));
        airGain = sources[idx++].floatParam(new NamedRange("Air Gain"));
        // Six stepped labels with "OFF" first.
        airFreq = sources[idx++].floatParam(new String[]{"OFF", "2k5", "5k", "10k", "20k", "40k"}, "Air Freq", 0.0f);

        if (hasAirAuto) {
            // Read last, so it is only present when the optional mix slot and all earlier slots
            // fit in the array.
            airAuto = sources[idx++].boolParam("Air auto");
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
