package lorviDex.mtplayer;

import lorviDex.usb.MtUsbPlayer;

/**
 * The multitrack player's mute switch (bit 1 of its track setting).
 */
public final class MtPlayerMute extends TrackFlag {
    public MtPlayerMute(MtUsbPlayer player) {
        super(player.trackSetting, 1, "Mute");
    }
}
