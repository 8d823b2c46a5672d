/*
 * Creates a channel's name and colour properties and registers them, then gives the routing
 * sources to the base ConfigData. The name key comes from the layout's type offset plus current
 * level, and the colour key from its end offset. sendIndex and levelValue are not assigned in this
 * class; getBindings and getSecondarySourceAdapter read them.
 */
package lorviDex.channel7;

import lorviDex.binding2.IntChoiceProperty;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.settings2.IndexSources;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.property.FallbackProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PairSource;

public final class ChannelConfig extends ConfigData {
    private static final Option nameCodec = new LengthOption(30);
    public Property<Integer> sendIndex;
    public Property<Boolean> levelValue;


    public ChannelConfig(AbstractChannelItem info, final String name) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        // Example: offsetOf(currentType) returning 40 with currentLevel 3 gives the key
        // "/name/43".
        final Property<String> nameProp = ch.stringProperty("/name/" + (desc.offsetOf(desc.currentType) + desc.currentLevel), "", nameCodec);
        info.registry.register(nameProp);
        // nameParam holds a FallbackProperty built from the stored name and the name passed in,
        // not the raw registered property.
        nameParam = new FallbackProperty<>(nameProp, name);

        color = ch.integerProperty("" + (desc.getEndOffset()), 0, info.defaults::getColorParam);
        info.registry.register(color);
    }

    @Override
    public IndexSources[] getBindings() {
        // With no preSource the result is an empty array; otherwise it holds two pairs, preSource
        // first and then sendIndex, each with a null second entry.
        if (preSource == null) return new IndexSources[0];

        return new IndexSources[]{
            new PairSource(preSource, null),
            new PairSource(sendIndex, null)
        };
    }

    @Override
    public Property<Integer> getSourceAdapter() {
        return null;
    }

    @Override
    public Property<Integer> getRawIconAdapter() {
        return null;
    }

    /**
     * A new IntChoiceProperty over levelValue is built on every call, so no two callers share one
     * instance.
     */
    @Override
    public Property<Integer> getSecondarySourceAdapter() {
        return new IntChoiceProperty(levelValue, 0, 1);
    }
}
