/*
 * Builds a three-band parametric EQ. Each band's frequency, gain and Q are registered properties
 * under the owner key plus .peq, next to an on switch. Every band's response is the peaking curve
 * from its three values. A band counts as active when the switch is on or the caller forces it.
 * readLevel and readPan report normalized frequency and one minus normalized gain.
 */
package lorviDex.eq;

import lorviDex.process.ProcessContext;
import lorviDex.filter.ParametricEq;
import lorviDex.filter.ParametricBand;
import lorviDex.filters.FilterResponse;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.strips.StripBase;

public final class PeqSection extends ParametricEq {

    public PeqSection(StripBase owner) {
        super();
        String ownerId = owner.getKey();
        String chKey = ownerId + ".peq";

        PropertyFactory props = ((ProcessContext) owner.context).properties;
        // Keys look like ch1.peq.on for an owner key ch1; the switch starts off.
        eqEnabled = props.booleanProperty(chKey + ".on", false);
        owner.registry.register(eqEnabled);

        bands = new ParametricBand[3];
        int i = 0;
        while (i < bands.length) {
            ParametricBand band = new ParametricBand(i, this);
            PropertyFactory bandProps = ((ProcessContext) owner.context).properties;
            // k is the one-based band number, used in keys and for the default frequency.
            int k = i + 1;

            // Spreads the defaults across the frequency range: bands 1 to 3 look up 0.25, 0.5 and
            // 0.75.
            float defaultFreq = owner.defaults.freqRange.lookup(k / 4.0f);
            // Keys end in the band number and f, g or q, for example ch1.peq.2f; gain starts at
            // 0.0 and Q at 1.0.
            band.frequency = bandProps.floatProperty(chKey + "." + k + "f", defaultFreq, owner.defaults.freqRange);
            owner.registry.register(band.frequency);
            band.gain = ((ProcessContext) owner.context).properties
                    .floatProperty(chKey + "." + k + "g", 0.0f, owner.defaults.gainRange);
            owner.registry.register(band.gain);
            band.q = ((ProcessContext) owner.context).properties
                    .floatProperty(chKey + "." + k + "q", 1.0f, ((lorviDex.params.ParamContext) owner.defaults).qRange);
            owner.registry.register(band.q);
            bands[i] = band;
            i = k;
        }
    }

    @Override
    public float readLevel(ParameterSet data, int which) {
        Property<Float> x = bands[which].frequency;
        return x.getConverter().toNormalized(x.getValue().floatValue());
    }

    @Override
    public float readPan(ParameterSet data, int which) {
        Property<Float> x = bands[which].gain;
        return 1.0f - x.getConverter().toNormalized(x.getValue().floatValue());
    }

    @Override
    public boolean applyProcessing(FilterResponse target, float[] spectrum,
            int dispatchIndex, boolean overrideRequested) {
        ParametricBand band = bands[dispatchIndex];

        ParameterRange qRange = band.q.getConverter();
        ParameterRange freqRange = band.frequency.getConverter();
        ParameterRange gainRange = band.gain.getConverter();

        float freqNorm = freqRange.toNormalized(band.frequency.getValue().floatValue());
        float freqTransformed = freqRange.lookup(freqNorm);
        float gainNorm = gainRange.toNormalized(band.gain.getValue().floatValue());
        float gainTransformed = gainRange.lookup(gainNorm);
        float qNorm = qRange.toNormalized(band.q.getValue().floatValue());
        float qTransformed = qRange.lookup(qNorm);

        // Every band takes the peaking response; Q is always read, as there is no type to select
        // another curve.
        target.computeEqResponse(freqTransformed, gainTransformed, qTransformed, spectrum, 1.0);
        // The result reflects only the switch or the override; no band is skipped.
        return eqEnabled.getValue().booleanValue() || overrideRequested;
    }
}
