/*
 * A GainRange with its label fixed to ECHO G GAIN that holds the ChamberReverbPreset that created
 * it.
 */
package lorviDex.effects5;

import lorviDex.params.GainRange;

final class EchoGGainParam extends GainRange {
    final ChamberReverbPreset owner;

    EchoGGainParam(ChamberReverbPreset ownt) {
        super();
        owner = ownt;
    }

    @Override
    public final String getLabel() { return "ECHO G GAIN"; }
}
