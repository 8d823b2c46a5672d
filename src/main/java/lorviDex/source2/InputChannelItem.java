/*
 * Creates and registers two properties keyed by decimal addresses: a float in the level range,
 * default 0, at baseOffset plus offsetOfRule(5), and a boolean, default false, at the next
 * address. For example, a base of 100 and an offset of 20 give the keys "120" and "121".
 */
package lorviDex.source2;

import lorviDex.process.ChangeEvent;
import lorviDex.process.ProcessContext;
import lorviDex.channel6.ChannelLayout;
import lorviDex.registry.ItemRegistry;

/**
 * Float value and on/off switch of a channel, registered at the context.
 */
public final class InputChannelItem extends ChangeEvent
{
    public InputChannelItem(ProcessContext<?> state, ChannelLayout layout)
    {
        ItemRegistry r = state.getRegistry();
        String key = String.valueOf(layout.baseOffset + layout.offsetOfRule(5));

        this.valueProperty = state.properties.floatProperty(key, 0.0F,
            state.parameters.levelRange);
        r.register(this.valueProperty);
        key = String.valueOf(layout.baseOffset + layout.offsetOfRule(5) + 1);
        this.switchProperty = state.properties.booleanProperty(key, false);
        r.register(this.switchProperty);
    }
}
