/*
 * Builds a four-band parametric EQ for a channel: a boolean eqEnabled from layout rule 9, then one
 * band object per index. Each band creates and registers its own gain, frequency and Q properties
 * at fixed offsets from its slot. The first and last bands also get an integer type property whose
 * choices come from their own getConverter. bandLevel and bandOffset give fixed per-index values
 * to the base ParametricEq.
 */
package lorviDex.channel7;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.filter.FilterFactory;
import lorviDex.filter.ParametricBand;
import lorviDex.filter.ParametricEq;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.settings.EqSettings;

public final class ChannelStrip extends ParametricEq {
    public ChannelStrip(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        eqEnabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(9) + 1), false);
        info.registry.register(eqEnabled);

        bands = new ParametricBand[4];

        // First band and last band have a selectable mode, the ones in between are plain bands
        for (int b = 0; b < bands.length; b++) {
            // Index 0 becomes a LowerBand, index 3 (the only b with b + 1 >= 4) an UpperBand, and
            // indexes 1 and 2 plain BandItems.
            if (b == 0) {
                bands[b] = new LowerBand(b, this, info);
            } else if (b + 1 >= bands.length) {
                bands[b] = new UpperBand(b, this, info);
            } else {
                bands[b] = new BandItem(b, this, info);
            }
        }
    }

    /**
     * Because super runs first, a mode band's gain, frequency and Q are registered before its
     * type. The type sits at the slot offset itself, defaults to 2, and takes this band as
     * converter holder, so its choices come from getConverter.
     */
    abstract static class ModeBand extends BandItem implements ConverterHolder {
        public ModeBand(int index, EqSettings front, AbstractChannelItem channel) {
            super(index, front, channel);

            type = channel.context.properties.integerProperty("" +
                            (channel.layout.getSlotOffset(index)),
                    2, this);
            channel.registry.register(type);
        }
    }

    static class BandItem extends ParametricBand {
        public BandItem(int index, EqSettings front, AbstractChannelItem channel) {
            super(index, front);
            // Frequency defaults to 50 + 500 * index, so bands 0 to 3 start at 50, 550, 1050 and
            // 1550; within a slot, gain is at +1, frequency at +2 and Q at +3.
            frequency = channel.context.properties.floatProperty("" +
                            (channel.layout.getSlotOffset(index) + 2),
                    50 + (500 * index), channel.defaults.panRange);
            channel.registry.register(frequency);

            q = channel.context.properties.floatProperty("" +
                            (channel.layout.getSlotOffset(index) + 3),
                    2.0f, channel.defaults.gainRange);
            channel.registry.register(q);

            gain = channel.context.properties.floatProperty("" +
                            (channel.layout.getSlotOffset(index) + 1),
                    0f, channel.defaults.fadeRange);
            channel.registry.register(gain);
        }
    }

    static final class UpperBand extends ModeBand {
        public UpperBand(int index, EqSettings front, AbstractChannelItem channel) {
            super(index, front, channel);
        }

        @Override
        public ParameterRange getConverter() {
            // A new ChoiceSet is built on every call; the upper band's first choice matches the
            // lower band's, and only the second one differs.
            return new ChoiceSet("Mode", new Choice[]{
                    FilterFactory.createFilter(0, 2),
                    FilterFactory.createFilter(5, 4)
            });
        }
    }

    static final class LowerBand extends ModeBand {
        public LowerBand(int index, EqSettings front, AbstractChannelItem channel) {
            super(index, front, channel);
        }

        @Override
        public ParameterRange getConverter() {
            return new ChoiceSet("Mode", new Choice[]{
                    FilterFactory.createFilter(0, 2),
                    FilterFactory.createFilter(4, 3)
            });
        }
    }

    @Override
    public float bandLevel(int b) {
        return b == 4 || b == 5 ? 0.9f : 0.7f;
    }

    @Override
    public float bandOffset(int b) {
        // Index 4 is moved up by 0.08 and index 5 down by 0.08, matching the 0.9 level those two
        // get above; every other index gets 0.
        return b == 4 ? 0.08f : b == 5 ? -0.08f : 0f;
    }
}
