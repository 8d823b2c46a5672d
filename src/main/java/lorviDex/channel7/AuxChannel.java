/*
 * Fills the inherited fields of GateData for one channel from a block of consecutive property keys
 * found through layout rule 7. Each property is created through the channel's PropertyFactory and
 * registered right away; level is a fresh FloatValue that is not registered here.
 */
package lorviDex.channel7;

import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property2.FloatValue;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

public final class AuxChannel extends GateData
{
    public final Property<Integer> sendMode;

    public AuxChannel(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        level = new FloatValue();

        // Each key is the decimal text of baseOffset + offsetOfRule(7) + n, and the parentheses
        // make the sum numeric before string conversion, so base 100, rule offset 20 and n = 2
        // give "122", not "100202".
        sendMode = ch.integerProperty("" + (desc.baseOffset + desc.offsetOfRule(7)), 0);
        info.registry.register(sendMode);

        enabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(7) + 1), false);
        info.registry.register(enabled);

        threshold = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(7) + 2), 0.0f, info.defaults.delayRange);
        info.registry.register(threshold);

        attack = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(7) + 3), 0.0f, info.defaults.pitchRange);
        info.registry.register(attack);

        // The offsets do not follow the order of assignment: hold takes +6, while release and
        // range take +4 and +5.
        hold = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(7) + 6), 0.0f, info.defaults.holdRange);
        info.registry.register(hold);

        release = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(7) + 4), 0.0f, info.defaults.ratioRange);
        info.registry.register(release);

        range = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(7) + 5), 0.5f, info.defaults.mixRange);
        info.registry.register(range);
    }
}
