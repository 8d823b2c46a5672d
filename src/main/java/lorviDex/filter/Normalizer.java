package lorviDex.filter;

import lorviDex.channel2.Channel;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

/**
 * Resets graphic EQ values to their defaults.
 */
public final class Normalizer {

    /**
     * Resets every graphic EQ value of the channel to its default.
     *
     * @param channel the channel whose levels should be normalized; must not be {@code null}
     */
    public static void normalizeAll(final Channel channel) {
        final GraphicEq levels = channel.levels;
        // A channel without a graphic EQ is left unchanged.
        if (levels == null)
            return;
        for (Property<Float> value : levels.values) {
            normalizeGain(value);
        }
    }

    /**
     * Sets the value to the converter's default, mapped back to real units; the property itself is
     * passed as the change source.
     */
    public static void normalizeGain(final Property<Float> property) {
        final ParameterRange gainRange = property.getConverter();
        property.setValue(gainRange.fromNormalized(gainRange.getDefault()),property);
    }

}
