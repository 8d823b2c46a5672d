/*
 * Builds a channel's parametric EQ from per-band configs and computes each band's response curve
 * for display. The constructor creates the EQ on switch and the bands. With cut bands, the first
 * and sixth band get the extended type list. applyProcessing writes one band's curve into samples
 * and decides whether that band counts, based on the on switch and on the types of the outer
 * bands. setParam resets a band's type by its position.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.filters.FilterResponse;
import lorviDex.filter.ParametricBand;
import lorviDex.filter.ParametricEq;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.property.PropertyFactory;
import lorviDex.registry.ChannelRegistry;

public final class EqConfig extends ParametricEq {

    /**
     * With cutBands, the array must hold at least six entries, because index 5 is written
     * directly.
     */
    public EqConfig(ChannelConfigBase<?> ca, int count, boolean cutBands) {
        String p = ca.path;
        ChannelRegistry w = ca.registry;
        PropertyFactory prop = ca.context.properties;

        eqEnabled = prop.booleanProperty(p + "/eq/on", true);
        w.register(eqEnabled);

        bands = new FilterBandConfig[count];

        int i = 0;

        // outer bands get the extended type list
        if (cutBands) {
            bands[0] = new FilterTypeConfig(p + "/eq/", ca, 1, this);
            bands[5] = new FilterTypeConfig(p + "/eq/", ca, 6, this);
            // With cut bands, the loop fills only indexes 1 to 4, as bands 2 to 5. For example,
            // count 6 gives two extended bands and four plain ones.
            i = 1;
            count = 5;
        }

        for (int end = count; i < end; i++) {
            bands[i] = new FilterBandConfig(p + "/eq/", ca, i + 1, this);
        }
    }

    @Override
    public final boolean applyProcessing(FilterResponse dsp, float[] samples, int i, boolean proceed) {
        ParametricBand bandConfig = bands[i];

        ParameterRange qp = bandConfig.q.getConverter();
        ParameterRange freq = bandConfig.frequency.getConverter();
        ParameterRange gain = bandConfig.gain.getConverter();

        int type = bandConfig.type.getValue();

        // Each raw value is normalized by its range and then passed through that range's lookup
        // before it goes to the response functions.
        float freqA = freq.lookup(freq.toNormalized(bandConfig.frequency.getValue()));
        float gainA = gain.lookup(gain.toNormalized(bandConfig.gain.getValue()));
        float qpA = qp.lookup(qp.toNormalized(bandConfig.q.getValue()));

        // Types 0 to 5 are shared by every band. Types 6 to 13 exist only in the extended list.
        // The first band uses the reversed variants with the range and the raw frequency. Other
        // bands use the plain variants, some of them with the looked-up frequency. For example,
        // type 7 on band 0 calls the reversed high-cut with 12.
        switch (type) {

        case 0:
            dsp.computeButterworthResponse(freqA, samples, 1f);
            break;
        case 1:
            dsp.computeShelfResponse(freqA, gainA, 0.9f, samples);
            break;
        case 2:
            dsp.computeEqResponse(freqA, gainA, qpA, samples, 1.0d);
            break;
        case 3:
            dsp.computeEqResponse(freqA, gainA, qpA, samples, 0.6d);
            break;
        case 4:
            dsp.computeShelfResponseInverse(freqA, gainA, 0.9f, samples);
            break;
        case 5:
            dsp.computeBandpassResponse(freqA, samples, 1f);
            break;
        default:
            if (i == 0) {
                switch (type) {
                case 6:
                    dsp.computeHighCutResponseReversed(freq, bandConfig.frequency.getValue(), samples, 6);
                    break;
                case 7:
                    dsp.computeHighCutResponseReversed(freq, bandConfig.frequency.getValue(), samples, 12);
                    break;
                case 8:
                    dsp.computeLowCutResponseReversed(freq, bandConfig.frequency.getValue(), samples, 12);
                    break;
                case 9:
                    dsp.computeHighCutResponseAltReversed(freq, bandConfig.frequency.getValue(), samples, 12);
                    break;
                case 10:
                    dsp.computeHighCutResponseReversed(freq, bandConfig.frequency.getValue(), samples, 18);
                    break;
                case 11:
                    dsp.computeHighCutResponseReversed(freq, bandConfig.frequency.getValue(), samples, 24);
                    break;
                case 12:
                    dsp.computeLowCutResponseReversed(freq, bandConfig.frequency.getValue(), samples, 24);
                    break;
                case 13:
                    dsp.computeHighCutResponseAltReversed(freq, bandConfig.frequency.getValue(), samples, 24);
                    break;
                }
            } else {
                switch (type) {
                case 6:
                    dsp.computeHighCutResponse(freqA, samples, 6);
                    break;
                case 7:
                    dsp.computeHighCutResponse(freqA, samples, 12);
                    break;
                case 8:
                    dsp.computeLowCutResponse(freq, bandConfig.frequency.getValue(), samples, 12);
                    break;
                case 9:
                    dsp.computeHighCutResponseAlt(freq, bandConfig.frequency.getValue(), samples, 12);
                    break;
                case 10:
                    dsp.computeHighCutResponse(freqA, samples, 18);
                    break;
                case 11:
                    dsp.computeHighCutResponse(freqA, samples, 24);
                    break;
                case 12:
                    dsp.computeLowCutResponse(freq, bandConfig.frequency.getValue(), samples, 24);
                    break;
                case 13:
                    dsp.computeHighCutResponseAlt(freq, bandConfig.frequency.getValue(), samples, 24);
                    break;
                }
            }
            break;
        }

        // When the EQ is off, the caller's proceed flag passes through unchanged, after the curve
        // has still been computed.
        if (!eqEnabled.getValue()) return proceed;

        int l = bands.length;

        // Below six bands there are no cut bands to check, so every band counts.
        if (l < 6) return true;

        // When the first band uses an extended type (above 5), the second band reports false. In
        // the same way, the second-to-last band reports false when the last band uses an extended
        // type.
        if (i == 1) {
            int t1 = bands[0].type.getValue();
            return t1 <= 5;
        }

        if (i == l - 2) {
            int t5 = bands[l - 1].type.getValue();
            return t5 <= 5;

        }

        return true;
    }

    @Override
    public final float readLevel(ParameterSet prop, int index) {
        // The level reading is the band's raw frequency value.
        return bands[index].frequency.getValue();
    }

    @Override
    public final float readPan(ParameterSet prop, int index) {
        float y = bands[index].gain.getValue();
        // The gain is flipped: 0.2 gives 0.8, and 0.5 stays 0.5.
        return 1f - y;
    }

    @Override
    public final void setParam(int index, Object param) {
        super.setParam(index, param);

        ParametricBand band = this.bands[index];

        // Bands without a type property keep only what the parent's setParam set.
        if (band.type == null) return;

        // The first band is set to type 1, the last band to type 4 and any middle band to type 2.
        // A single band counts as the first.
        if (index == 0) {
            band.type.setValue(1, this);
        } else if (index == bands.length - 1) {
            band.type.setValue(4, this);
        } else {
            band.type.setValue(2, this);
        }
    }
}
