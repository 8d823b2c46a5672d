/*
 * Registry variant that hands out one shared DefaultSerializer and encodes properties with Codec.
 */
package lorviDex.registry;

import lorviDex.table.Bindable;
import lorviDex.binding.Codec;
import lorviDex.mixer2.DefaultSerializer;
import lorviDex.mixer2.MixerController;
import lorviDex.property.Property;

public final class StubRegistry extends ItemRegistry {
    private final MixerController serializer = new DefaultSerializer();

    @Override
    public final MixerController createSerializer () {
        return serializer;
    }

    @Override
    public final <T> byte[] serialize (Property<T> channelValue) {
        return Codec.encode(channelValue);
    }

    @Override
    public final Property<?> find (Bindable snapshot) {
        // Always null, so nothing is bound and no config group is parsed.
        return null;
    }
}
