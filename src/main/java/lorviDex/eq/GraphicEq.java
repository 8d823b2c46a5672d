/*
 * Binds eleven gain controls, an overall gain and ten bands, to slots 0 through 10 of the module's
 * sources, so the module needs at least eleven slots. It draws no response: level, pan and
 * processing return 0 or false, and getGains is how the values are read out. reset sets all eleven
 * to 0.5.
 */
package lorviDex.eq;

import lorviDex.params.GainRange;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.text.StringCodec;
import lorviDex.property.Property;
import lorviDex.range.ParameterSet;
import lorviDex.settings.EqSettings;

public final class GraphicEq extends EqSettings {

    public final Property<Float> gain;

    public final Property<Float>[] bands;

    public GraphicEq(EqModule src) {
        super();
        // Slot 0 holds the overall gain, and band i uses slot i + 1.
        gain = src.sources[0].floatParam(new GainParam("Gain"));
        bands = new Property[10];
        bands[0] = src.sources[1].floatParam(new GainParam("31Hz"));
        bands[1] = src.sources[2].floatParam(new GainParam("63Hz"));
        bands[2] = src.sources[3].floatParam(new GainParam("125Hz"));
        bands[3] = src.sources[4].floatParam(new GainParam("250Hz"));
        bands[4] = src.sources[5].floatParam(new GainParam("500Hz"));
        bands[5] = src.sources[6].floatParam(new GainParam("1kHz"));
        bands[6] = src.sources[7].floatParam(new GainParam("2kHz"));
        bands[7] = src.sources[8].floatParam(new GainParam("4kHz"));
        bands[8] = src.sources[9].floatParam(new GainParam("8kHz"));
        bands[9] = src.sources[10].floatParam(new GainParam("16kHz"));
    }

    @Override
    public float readLevel(ParameterSet data, int which) {
        return 0.0f;
    }

    @Override
    public float readPan(ParameterSet data, int which) {
        return 0.0f;
    }

    @Override
    public void reset() {
        Property<Float> property;
        // Writes 0.5, the value each GainParam starts with, passing this as the change source.
        gain.setValue(Float.valueOf(0.5f), this);
        for (Property<Float> p : bands) {
            property = p;
            property.setValue(Float.valueOf(0.5f), this);
        }
    }

    @Override
    public void setParam(int index, Object value) {
    }

    @Override
    public Property<Float>[] getGains() {
        Property[] out = new Property[11];
        out[0] = gain;
        // Copies the ten bands into out[1] through out[10], behind the overall gain at out[0].
        System.arraycopy(bands, 0, out, 1, bands.length);
        return out;
    }

    @Override
    public ParametricBand[] getBands() {
        return new ParametricBand[0];
    }

    @Override
    public boolean applyProcessing(FilterResponse target, float[] spectrum,
            int dispatchIndex, boolean overrideRequested) {
        return false;
    }

    public static final class GainParam extends GainRange {

        GainParam(String name) {
            // The range is -12 to 12 in steps of 0.5. The unit field carries the band label, such
            // as "1kHz"; format appends " dB" itself.
            super(-12.0f, 12.0f, 0.5f);
            this.value = 0.5f;
            this.unit = name;
        }

        @Override
        public String format(float v) {
            return formatValue(v) + " dB";
        }

        @Override
        public String formatValue(float v) {
            // lookup turns the normalized value into the dB figure, which is printed with one
            // decimal.
            return StringCodec.format(lookup(v), 1, false);
        }
    }
}
