package lorviDex.mtplayer;

import lorviDex.usb.MtUsbPlayer;

/**
 * The multitrack player's mute switch, under its own key 70/31.
 */
public final class MtPlayerMute extends TrackFlag {
    public MtPlayerMute(MtUsbPlayer player) {
        super(player, "70/31", "Mute");
    }
}
