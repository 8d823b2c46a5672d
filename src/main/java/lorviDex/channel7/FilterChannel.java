/*
 * Fills the inherited trim and polarity of PreampWithRouting for a channel, from layout rules 0
 * and 22. The two nested bands build their properties from the same rule 6 block: FilterTypeBand
 * at +0 to +2 and HighCutBand at +4 to +6. Each band is passed as the converter holder of its own
 * integer type property, so that property's choices come from the band's getConverter.
 */
package lorviDex.channel7;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.channel6.AbstractChannelItem;
import lorviDex.channel6.ChannelLayout;
import lorviDex.filter.BandResponse;
import lorviDex.filter.FilterBand;
import lorviDex.filter.FilterFactory;
import lorviDex.filter.HighPassFilter;
import lorviDex.filters.FilterResponse;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampWithRouting;

public final class FilterChannel extends PreampWithRouting
{
    public FilterChannel(AbstractChannelItem info) {
        final PropertyFactory ch = info.context.properties;
        final ChannelLayout desc = info.layout;

        trim = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(0) + 3), 0.0f, info.defaults.freqRange);
        info.registry.register(trim);

        polarity = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(22)), false);
        info.registry.register(polarity);
    }

    public static final class FilterTypeBand extends HighPassFilter implements ConverterHolder {
        private Property<Integer> typeProperty;

        public FilterTypeBand(AbstractChannelItem info, final ParameterRange frequencyRange, boolean modifyable) {
            final PropertyFactory ch = info.context.properties;
            final ChannelLayout desc = info.layout;

            highPassEnabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(6)), false);
            info.registry.register(highPassEnabled);

            highPassFreq = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(6) + 1), 0, frequencyRange);
            info.registry.register(highPassFreq);

            // When modifyable is false no type property is made and getType returns null, leaving
            // only the enable flag and the frequency, whose range is supplied by the caller.
            if (modifyable) {
                typeProperty = ch.integerProperty("" + (desc.baseOffset + desc.offsetOfRule(6) + 2), 3, this);
                info.registry.register(typeProperty);
            }
        }

        @Override
        public ParameterRange getConverter() {
            // A new four-entry ChoiceSet is built on every call.
            return new ChoiceSet("Type", new Choice[] {
                    FilterFactory.createFilter(7, 0),
                    FilterFactory.createFilter(8, 1),
                    FilterFactory.createFilter(9, 2),
                    FilterFactory.createFilter(10, 3)
            });
        }



        @Override
        public Property<Integer> getType() {
            return typeProperty;
        }
    }

    public static final class HighCutBand extends FilterBand.FilterBandBase implements BandResponse.ResponseProvider, ConverterHolder {
        private final Property<Integer> slopeOrder;

        public HighCutBand(AbstractChannelItem info) {
            final PropertyFactory ch = info.context.properties;
            final ChannelLayout desc = info.layout;

            // These keys sit in the same rule 6 block as FilterTypeBand's and skip +3, so both
            // bands depend on one base offset.
            enabled = ch.booleanProperty("" + (desc.baseOffset + desc.offsetOfRule(6) + 4), false);
            info.registry.register(enabled);

            // Frequency defaults to 20000, and apply sets it back to that value with this band
            // passed as the change marker.
            frequency = ch.floatProperty("" + (desc.baseOffset + desc.offsetOfRule(6) + 5),
                    20000.0f, info.defaults.panRange);
            info.registry.register(frequency);

            slopeOrder = ch.integerProperty("" + (desc.baseOffset + desc.offsetOfRule(6) + 6), 3, this);
            info.registry.register(slopeOrder);
        }

        @Override
        public Property<Integer> getType() {
            return this.slopeOrder;
        }

        @Override
        public int bandCount() {
            // Fixed values for the response code: two bands, each at level 1 and offset 0,
            // whatever index is asked for.
            return 2;
        }

        @Override
        public float bandLevel(int index) {
            return 1.0f;
        }

        @Override
        public void apply() {
            frequency.setValue(20000.0f, this);
        }

        @Override
        public float bandOffset(int index) {
            return 0.0f;
        }

        @Override
        public String getLabel() {
            return "Highcut";
        }

        @Override
        public String getShortLabel() {
            return "HC";
        }

        @Override
        public boolean applyProcessing(FilterResponse filter, float[] laneAmps, int laneCount, boolean hasInput) {
            // Renders this band into laneAmps through BandResponse, then reports whether it is
            // enabled. laneCount and hasInput are not read, and a disabled band is still rendered
            // before false is returned.
            BandResponse.renderBand(this, filter, laneAmps, this);
            return enabled.getValue();
        }

        @Override
        public ParameterRange getConverter() {
            return new ChoiceSet("Type", new Choice[] {
                    FilterFactory.createFilter(11, 0),
                    FilterFactory.createFilter(12, 1),
                    FilterFactory.createFilter(13, 2),
                    FilterFactory.createFilter(14, 3)
            });
        }
    }
}
