package lorviDex.registry;

import lorviDex.config.ConfigGroup;
import lorviDex.table.Bindable;
import lorviDex.connection.Channel;
import lorviDex.mixer2.DefaultSerializer;
import lorviDex.mixer2.MixerController;
import lorviDex.process.ProcessContext;
import lorviDex.property.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps properties keyed by getKey(); registering a second property with the same key replaces the
 * first in the map.
 */
public class ItemRegistry implements ChannelRegistry {

    protected Channel<?> channel;
    protected final Map<String, Property<?>> items = new HashMap<>();
    protected final Map<String, ConfigGroup> groups = new HashMap<>();

    public void attach (Channel<?> channel, ProcessContext<?> proc) {
        this.channel = channel;
    }

    @Override
    public void register (Property<?> item) {
        Property<?> existing = items.put(item.getKey(), item);

        if (existing != null) {
            existing.getKey();
        }
    }

    @Override
    public void register (Property<?> item, boolean silent) {
        // The silent flag is ignored, so this behaves exactly like the one-argument register.
        register(item);
    }

    @Override
    public void register (ConfigGroup group) {
        groups.put(group.path, group);
    }

    public Property<?> find (Bindable bindable) {

        // Looks up by the bindable's key. A stored property is bound to the bindable before it is
        // returned; on a miss nothing is bound and null comes back.
        Property<?> channelIdent = items.get(bindable.key);

        if (channelIdent == null) {
            // A config node's text reply is handed to its group, field by field, instead.
            ConfigGroup group = groups.get(bindable.key);
            if (group != null) {
                group.parse(String.valueOf(bindable.value));
            }
            return null;
        }

        channelIdent.bindTo(bindable);
        return channelIdent;
    }

    public <T> void remove (Property<T> element, int id) {
        // Only forwards to onRemove, which subclasses can override; the map itself is left
        // unchanged.
        onRemove(element);
    }

    public <T> void onRemove (Property<T> element) {
    }

    /**
     * Returns the live map, so changes made through it affect later lookups.
     */
    public final Map<String, Property<?>> getItems () {
        return items;
    }

    public MixerController createSerializer () {
        return new DefaultSerializer();
    }

    public <T> byte[] serialize (Property<T> channelIdent) {
        return new byte[0];
    }
}
