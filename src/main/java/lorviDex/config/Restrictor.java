/*
 * Applies a fixed restricted profile to MixerSettings: both index fields go to 0 and peak hold to
 * 3, and the gate and dynamics timelines, the PEQ info dialog, fader flash and both GR meters are
 * turned off.
 */
package lorviDex.config;

import lorviDex.app.ScreenHost;
import lorviDex.settings.RestrictionListener;
import lorviDex.mixer3.MixerSettings;

public final class Restrictor implements RestrictionListener {

    private final ScreenHost host;

    public Restrictor(final ScreenHost host) {
        super();
        this.host = host;
    }

    @Override
    public final void restrict(final MixerSettings target) {
        target.peqPinchIndex = 0;
        target.ffRIndex = 0;
        target.peakHoldDb = 3;
        target.showGateTimeline = false;
        target.showDynamicsTimeline = false;
        target.showPeqInfoDialog = false;
        target.faderFlashEnabled.setValue(false, null);
        target.showGRDynMeter = false;
        target.showGRGateMeter = false;
    }
}
