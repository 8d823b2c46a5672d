/*
 * Default settings for a combined strip: a name property that falls back to a fixed default
 * string, a color property that starts at 8, and neither a source nor a raw-icon adapter.
 */
package lorviDex.channel3;

import lorviDex.property.BaseProperty;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class ChannelConfig extends ConfigData {

    public ChannelConfig() {
        this.nameParam = new FallbackProperty<>(BaseProperty.ofString("IDCA"), "IDCA");
        this.color = BaseProperty.of(8);
    }

    @Override
    public final Property<Integer> getSourceAdapter() {
        return null;
    }

    @Override
    public final Property<Integer> getRawIconAdapter() {
        return null;
    }
}
