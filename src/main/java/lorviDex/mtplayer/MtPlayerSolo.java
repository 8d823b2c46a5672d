package lorviDex.mtplayer;

import lorviDex.usb.MtUsbPlayer;

/**
 * The multitrack player's solo switch (bit 2 of its track setting).
 */
public final class MtPlayerSolo extends TrackFlag {
    public MtPlayerSolo(MtUsbPlayer player) {
        super(player.trackSetting, 2, "Solo");
    }
}
