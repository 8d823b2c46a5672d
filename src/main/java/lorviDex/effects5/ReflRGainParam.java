/*
 * A GainRange with its label fixed to REFL R GAIN that keeps a reference to its
 * ConcertReverbPreset.
 */
package lorviDex.effects5;

import lorviDex.params.GainRange;

final class ReflRGainParam extends GainRange {
    final ConcertReverbPreset owner;

    ReflRGainParam(ConcertReverbPreset ownr) {
        super();
        owner = ownr;
    }

    @Override
    public final String getLabel() { return "REFL R GAIN"; }
}
