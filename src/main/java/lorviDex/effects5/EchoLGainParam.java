/*
 * A GainRange with its label fixed to ECHO L GAIN that holds the ChamberReverbPreset that created
 * it.
 */
package lorviDex.effects5;

import lorviDex.params.GainRange;

final class EchoLGainParam extends GainRange {
    final ChamberReverbPreset owner;

    EchoLGainParam(ChamberReverbPreset ownt) {
        super();
        owner = ownt;
    }

    @Override
    public final String getLabel() { return "ECHO L GAIN"; }
}
