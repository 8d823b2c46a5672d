package lorviDex.settings;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

/**
 * How a channel pair is linked: whether it is, and a mode telling which parts of the two channels
 * the link covers.
 */
public final class StripSettings {
    public final Property<Boolean> enabled = BaseProperty.of(false);
    public final Property<Integer> mode = BaseProperty.of(0);
}
