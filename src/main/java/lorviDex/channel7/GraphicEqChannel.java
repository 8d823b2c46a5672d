package lorviDex.channel7;

import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.filter.GraphicEq;

/**
 * 31-band graphic EQ in the rule-19 block (34 slots): the on flag one slot past the start, as in
 * the rule-9 PEQ block, and the band gains from +3 on, lowest band first.
 */
public final class GraphicEqChannel extends GraphicEq
{
    private static final float[] centres = {20f, 25f, 31f, 40f, 50f, 63f, 80f, 100f, 125f, 160f, 200f,
            250f, 315f, 400f, 500f, 630f, 800f, 1000f, 1250f, 1600f, 2000f, 2500f, 3150f, 4000f, 5000f,
            6300f, 8000f, 10000f, 12500f, 16000f, 20000f};

    @SuppressWarnings("unchecked")
    public GraphicEqChannel(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        enabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(19) + 1), false);
        info.registry.register(enabled);

        values = new Property[centres.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(19) + 3 + i), 0.0f, info.defaults.levelRange);
            info.registry.register(values[i]);
        }
    }

    @Override
    public float[] getGainValues() {
        return centres;
    }
}
