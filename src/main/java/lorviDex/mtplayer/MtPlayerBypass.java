package lorviDex.mtplayer;

import lorviDex.usb.MtUsbPlayer;

/**
 * The multitrack player's bypass switch (bit 0 of its track setting).
 */
public final class MtPlayerBypass extends TrackFlag {
    public MtPlayerBypass(MtUsbPlayer player) {
        super(player.trackSetting, 0, "Bypass");
    }
}
