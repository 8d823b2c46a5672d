/*
 * A GainRange with its label fixed to REFL L GAIN that keeps a reference to the
 * ConcertReverbPreset that created it.
 */
package lorviDex.effects5;

import lorviDex.params.GainRange;

final class ReflLGainParam extends GainRange {
    final ConcertReverbPreset owner;

    ReflLGainParam(ConcertReverbPreset ownr) {
        super();
        owner = ownr;
    }

    @Override
    public final String getLabel() {
        return "REFL L GAIN";
    }
}
