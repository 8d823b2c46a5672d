/*
 * Effect entry named External in the Misc category that exposes no parameters: initParams binds
 * nothing, and getParameters returns a new empty array on each call.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.channel.ChannelSource;

public final class ExternalEffect extends ChannelSource {
    @Override
    public void initParams() {
    }

    @Override
    public String getName() {
        return "External";
    }

    @Override
    public String getCategory() {
        return "Misc";
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[0];
    }
}
