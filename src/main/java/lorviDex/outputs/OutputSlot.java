package lorviDex.outputs;

import lorviDex.property.Property;

/**
 * One delayed output of a console: which signal it carries (index), its delay and whether the
 * delay is on, and its bypass.
 */
public final class OutputSlot {
    /**
     * The delay of an output: its time and whether it is muted (off).
     */
    public static final class Level {
        public final Property<Float> gain;
        public final Property<Boolean> muted;

        public Level(Property<Float> gain, Property<Boolean> muted) {
            this.gain = gain;
            this.muted = muted;
        }
    }

    public final Property<Integer> index;
    public final Level level;
    public final Property<Boolean> bypass;

    public OutputSlot(Property<Integer> index, Level level, Property<Boolean> bypass) {
        this.index = index;
        this.level = level;
        this.bypass = bypass;
    }
}
