/*
 * Fills the inherited fields of DynamicsData for a channel from eight consecutive keys in layout
 * rule 8, two of which go into public fields of this class. level is a fresh FloatValue that is
 * not registered here.
 */
package lorviDex.channel7;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.property2.FloatValue;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public final class InputChannel extends DynamicsData
{
    public final Property<Integer> routeIndex;
    public final Property<Boolean> enabled;

    public InputChannel(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        level = new FloatValue();

        // Offsets in the block: +0 routeIndex, +1 enabledFlag, +2 gain, +3 threshold, +4 attack,
        // +5 release, +6 ratio (default 0.5) and +7 enabled (default true).
        routeIndex = ch.integerProperty("" + (desc.baseOffset + desc.offsetOfRule(8)), 0);
        info.registry.register(routeIndex);

        enabledFlag = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 1), false);
        info.registry.register(enabledFlag);

        threshold = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 3), 0.0f, info.defaults.orderRange);
        info.registry.register(threshold);

        attack = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 4), 0.0f, info.defaults.releaseRange);
        info.registry.register(attack);

        release = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 5), 0.0f, info.defaults.knobRange);
        info.registry.register(release);

        gain = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 2), 0.0f, info.defaults.attackRange);
        info.registry.register(gain);

        ratio = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 6), 0.5f, info.defaults.lowRange);
        info.registry.register(ratio);

        enabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(8) + 7), true);
        info.registry.register(enabled);
    }

    /**
     * Each call returns a new FloatChoiceProperty built over the +7 enabled flag with arguments 0
     * and 1, not the gain property registered at +2.
     */
    @Override
    public Property<Float> getGain() {
        return new FloatChoiceProperty(enabled, 0, 1);
    }
}
