/*
 * Module with no controls: initParams binds nothing, it reports None in category Misc, and
 * getParameters returns an empty array.
 */
package lorviDex.effects5;

import lorviDex.channel.ChannelSource;
import lorviDex.property.Property;

public final class NoneEffect extends ChannelSource {
    @Override
    public final void initParams() {
    }

    @Override
    public final String getName() {
        return "None";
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
