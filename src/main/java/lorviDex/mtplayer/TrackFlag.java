package lorviDex.mtplayer;

import lorviDex.binding4.AbstractToggle;
import lorviDex.param.IntParam;
import lorviDex.usb.MtUsbPlayer;

/**
 * One switch of the multitrack player's track (bypass, mute, solo), kept under a key of its own
 * in kind 70 (1 on, 0 off); setting it writes that key, which goes to the console. The player's
 * track setting (70/8) is its transport state and is left alone.
 */
abstract class TrackFlag extends AbstractToggle {
    TrackFlag(MtUsbPlayer player, String key, String name) {
        super(new IntParam(player.getRegistry(), key, 0, 0));
        player.getRegistry().register(indexProperty);
        nameProperty.setValue(name, this);
    }

    @Override
    public final void dataChanged(Integer value, Object source) {
        super.setValue(value != null && value != 0, source);
    }

    @Override
    public final void setValue(Boolean on, Object source) {
        indexProperty.setValue(on ? 1 : 0, source);
    }
}
