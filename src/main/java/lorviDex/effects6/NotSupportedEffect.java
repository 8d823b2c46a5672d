/*
 * Placeholder source with no config and no parameters. initParams does nothing, and getParameters
 * returns a new empty array on each call, under the Misc category.
 */
package lorviDex.effects6;

import lorviDex.channel.ChannelSource;
import lorviDex.property.Property;

public final class NotSupportedEffect extends ChannelSource {
    @Override
    public final void initParams() { }

    @Override
    public final String getName() {
        return "Not supported";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[0];
    }
}
