package lorviDex.mtplayer;

import lorviDex.binding4.AbstractToggle;
import lorviDex.property.Property;

/**
 * One flag of the multitrack player's track settings (bypass, mute, solo), kept as one bit of the
 * track setting; setting it writes the setting, which goes to the console.
 */
abstract class TrackFlag extends AbstractToggle {
    private final int bit;

    TrackFlag(Property<Integer> trackSetting, int bit, String name) {
        super(trackSetting);
        this.bit = bit;
        nameProperty.setValue(name, this);
    }

    @Override
    public final void dataChanged(Integer mask, Object source) {
        super.setValue(mask != null && (mask & (1 << bit)) != 0, source);
    }

    @Override
    public final void setValue(Boolean on, Object source) {
        final int mask = indexProperty.getValue();
        indexProperty.setValue(on ? mask | (1 << bit) : mask & ~(1 << bit), source);
    }
}
