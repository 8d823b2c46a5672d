package lorviDex.config;

import lorviDex.app.ScreenHost;
import lorviDex.extension.RestrictionListener;
import lorviDex.mixer3.MixerSettings;

public final class Restrictor implements RestrictionListener<MixerSettings> {

    private final ScreenHost host;

    public Restrictor(final ScreenHost host) {
        super();
        this.host = host;
    }

    /**
     * Forces fixed values whatever the target held before: both pinch indexes to 0, peak hold to
     * 3, and each listed display feature off.
     */
    @Override
    public final void restrict(final MixerSettings target) {
        target.pinchIndex = 0;
        target.pinchIndexAlt = 0;
        target.peakHoldDb = 3;
        target.showGateTimeline = false;
        target.showDynamicsTimeline = false;
        target.showPeqInfoDialog = false;
        target.faderFlashEnabled = false;
        target.showGRDynMeter = false;
        target.showGRGateMeter = false;
    }
}
