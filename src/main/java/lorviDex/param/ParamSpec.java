package lorviDex.param;

import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;

/// A named, colored entry; isHidden() is true when it is a channel.
public interface ParamSpec {
    FallbackProperty<String> getName();

    Property<Integer> getColor();

    /**
     * When true, callers cast the entry to Channel, so only Channel implementations may return
     * true.
     */
    boolean isHidden();
}
