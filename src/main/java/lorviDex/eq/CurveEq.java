/*
 * Fills a frequency-response array one band at a time, using bands that an EqLayout builds for an
 * EqModule. The constructor gives the layout the module and this EQ, then keeps the bands it
 * returns; the on switch is shared with the module. applyProcessing reads the band's type,
 * frequency, gain and Q through each property's converter and picks a response method on the
 * FilterResponse. It then decides whether the band counts as active. readLevel and readPan report
 * a band's normalized frequency and its inverted normalized gain.
 */
package lorviDex.eq;

import lorviDex.channel8.EqLayout;
import lorviDex.filter.ParametricEq;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;

public final class CurveEq extends ParametricEq {

    /**
     * Hands the module and this EQ to the layout, then takes the bands the
     * layout builds.
     */
    public CurveEq(EqModule source, EqLayout config) {
        super();
        // Shares the module's on switch, so the module's switch gates what applyProcessing
        // returns.
        this.eqEnabled = source.onControl;
        config.source = source;
        config.pipe = this;
        config.bus = source.config;
        // Runs after source, pipe and bus are set, so the layout already holds the module, this EQ
        // and the module's config when it builds the bands.
        bands = config.buildParams();
    }

    @Override
    public float readLevel(ParameterSet data, int which) {
        Property<Float> x = bands[which].frequency;
        return x.getConverter().toNormalized(x.getValue().floatValue());
    }

    @Override
    public float readPan(ParameterSet data, int which) {
        Property<Float> x = bands[which].gain;
        // One minus the normalized gain, so a normalized gain of 0.75 is reported as 0.25.
        return 1.0f - x.getConverter().toNormalized(x.getValue().floatValue());
    }

    @Override
    public Property<Float>[] getGains() {
        return new Property[0];
    }

    @Override
    public boolean applyProcessing(FilterResponse target, float[] spectrum,
            int dispatchIndex, boolean overrideRequested) {
        ParametricBand band = bands[dispatchIndex];

        // A band without a type property counts as type 0, the peaking curve in the else branch.
        int typeValue = 0;
        if (band.type != null) {
            typeValue = typeIndex(band.type);
        }

        ParameterRange qRange = band.q.getConverter();
        ParameterRange freqRange = band.frequency.getConverter();
        ParameterRange gainRange = band.gain.getConverter();

        // Each value goes to normalized form and back through lookup. Cut methods that take the
        // range use freqNorm; the others use the looked-up value.
        float freqNorm = freqRange.toNormalized(band.frequency.getValue().floatValue());
        float freqTransformed = freqRange.lookup(freqNorm);
        float gainNorm = gainRange.toNormalized(band.gain.getValue().floatValue());
        float gainTransformed = gainRange.lookup(gainNorm);

        if (typeValue != 0) {
            // Nonzero types not listed here, such as 1 or 21, write nothing into spectrum but
            // still reach the active check below.
            switch (typeValue) {
                case 2:
                    target.computeBandpassResponse(freqTransformed, spectrum, 1.0f);
                    break;
                case 3:
                    target.computeLinkwitzRileyResponse(freqTransformed, spectrum);
                    break;
                case 4:
                    target.computeShelfResponse(freqTransformed, gainTransformed, 1.0f, spectrum);
                    break;
                case 5:
                    target.computeShelfResponseInverse(freqTransformed, gainTransformed, 1.0f, spectrum);
                    break;
                case 20:
                    // Band 0 takes the Reversed variant of each cut and every other band takes the
                    // plain one. The last argument is 12 here and 24 for type 22.
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseAltReversed(freqRange, freqNorm, spectrum, 12);
                    } else {
                        target.computeHighCutResponseAlt(freqRange, freqNorm, spectrum, 12);
                    }
                    break;
                case 22:
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseAltReversed(freqRange, freqNorm, spectrum, 24);
                    } else {
                        target.computeHighCutResponseAlt(freqRange, freqNorm, spectrum, 24);
                    }
                    break;
                // Types 23 to 27 pass 6, 12, 18, 24 and 48 in turn. Band 0 passes the range and
                // normalized frequency; other bands pass the looked-up frequency.
                case 23:
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseReversed(freqRange, freqNorm, spectrum, 6);
                    } else {
                        target.computeHighCutResponse(freqTransformed, spectrum, 6);
                    }
                    break;
                case 24:
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseReversed(freqRange, freqNorm, spectrum, 12);
                    } else {
                        target.computeHighCutResponse(freqTransformed, spectrum, 12);
                    }
                    break;
                case 25:
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseReversed(freqRange, freqNorm, spectrum, 18);
                    } else {
                        target.computeHighCutResponse(freqTransformed, spectrum, 18);
                    }
                    break;
                case 26:
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseReversed(freqRange, freqNorm, spectrum, 24);
                    } else {
                        target.computeHighCutResponse(freqTransformed, spectrum, 24);
                    }
                    break;
                case 27:
                    if (dispatchIndex == 0) {
                        target.computeHighCutResponseReversed(freqRange, freqNorm, spectrum, 48);
                    } else {
                        target.computeHighCutResponse(freqTransformed, spectrum, 48);
                    }
                    break;
                // Types 30 to 32 are low cuts with 12, 24 and 48, and both variants take the range
                // and the normalized frequency.
                case 30:
                    if (dispatchIndex == 0) {
                        target.computeLowCutResponseReversed(freqRange, freqNorm, spectrum, 12);
                    } else {
                        target.computeLowCutResponse(freqRange, freqNorm, spectrum, 12);
                    }
                    break;
                case 31:
                    if (dispatchIndex == 0) {
                        target.computeLowCutResponseReversed(freqRange, freqNorm, spectrum, 24);
                    } else {
                        target.computeLowCutResponse(freqRange, freqNorm, spectrum, 24);
                    }
                    break;
                case 32:
                    if (dispatchIndex == 0) {
                        target.computeLowCutResponseReversed(freqRange, freqNorm, spectrum, 48);
                    } else {
                        target.computeLowCutResponse(freqRange, freqNorm, spectrum, 48);
                    }
                    break;
            }
        } else {
            // Q is read only here, for type 0; the fixed types above ignore it.
            float qValue = qRange.lookup(qRange.toNormalized(band.q.getValue().floatValue()));
            target.computeEqResponse(freqTransformed, gainTransformed, qValue, spectrum, 1.0);
        }

        // With eight or more bands, bands 1-2 and 5-6 are skipped while the
        // outer band on their side uses type 27 or 32.
        if (bands.length >= 8) {
            // The response is already written into spectrum before this check. So with eight bands
            // and bands[0] at type 27, indices 1 and 2 still fill spectrum but return false.
            if (dispatchIndex == 1 || dispatchIndex == 2) {
                int leftType = typeIndex(bands[0].type);
                if (isShelfMode(leftType)) {
                    return false;
                }
            }
            if (dispatchIndex == 5 || dispatchIndex == 6) {
                // The right-hand check reads the last band, bands[7] with eight bands or bands[9]
                // with ten, while the skipped indices stay 5 and 6.
                int rightType = typeIndex(bands[bands.length - 1].type);
                if (isShelfMode(rightType)) {
                    return false;
                }
            }
        }

        return eqEnabled.getValue().booleanValue() || overrideRequested;
    }

    private static int typeIndex(Property<Integer> p) {
        ParameterRange r = p.getConverter();
        // Maps the stored integer through its converter to normalized form and back; the int cast
        // truncates, so a lookup of 22.9 yields 22.
        return (int) r.lookup(r.toNormalized(p.getValue().intValue()));
    }

    private static boolean isShelfMode(int t) {
        // Matches only types 27 and 32, the 48 high cut and the 48 low cut.
        return t == 27 || t == 32;
    }
}
