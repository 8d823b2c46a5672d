package lorviDex.stplayer;

import lorviDex.binding4.AbstractToggle;
import lorviDex.property.Property;

/**
 * A repeat mode of the stereo player, on while the player's repeat setting has its value; setting
 * it writes the setting (off sets 0), which goes to the console.
 */
abstract class PlayMode extends AbstractToggle {
    private final int mode;

    PlayMode(Property<Integer> setting, int mode, String name) {
        super(setting);
        this.mode = mode;
        nameProperty.setValue(name, this);
    }

    @Override
    public final void dataChanged(Integer value, Object source) {
        super.setValue(value != null && value == mode, source);
    }

    @Override
    public final void setValue(Boolean on, Object source) {
        indexProperty.setValue(on ? mode : 0, source);
    }
}
