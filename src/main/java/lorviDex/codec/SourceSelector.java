/*
 * Exposes the raw integer property "/cfg/22" as a choice of source among a flat list of channels.
 * SourceParam wraps the raw value and translates between it and a one-based channel position. Each
 * channel range with a known index maps to a block of raw values that starts at a fixed base, and
 * 0 means Off. The constructor registers the raw property with the process registry and stores
 * only the wrapper in delay. apply selects a source by its zero-based index.
 */
package lorviDex.codec;

import lorviDex.process.ProcessContext;
import lorviDex.binding2.ConvertingProperty;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.channel2.Channel;
import lorviDex.channel2.ChannelRange;
import lorviDex.delay2.DelayControl;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

import java.util.ArrayList;
import java.util.List;

public final class SourceSelector extends DelayControl {

    static final class SourceMapping extends ChannelRange {
        public final int paramStart;

        public SourceMapping(int rangeIndex, int offset, int count, int paramStart) {
            super(null, null, rangeIndex);
            this.offset = offset;
            this.count = count;
            this.paramStart = paramStart;
        }
    }

    static final class SourceParam extends ConvertingProperty {
        private final List<SourceMapping> mappings;
        private final ProcessContext<?> context;

        @Override
        public final Object getValue() {
            // Reading from raw to position finds the mapping whose block contains v and returns a
            // one-based flat offset. For example, with paramStart 5000, offset 32 and count 8, a
            // raw value of 5003 gives 32 + 3 + 1 = 36. A raw value outside every block, including
            // 0, reads as 0.
            int v = ((Integer) this.source.getValue()).intValue();
            for (SourceMapping sm : this.mappings) {
                if (v >= sm.paramStart && v < sm.paramStart + sm.count) {
                    return sm.offset + (v - sm.paramStart) + 1;
                }
            }
            return 0;
        }

        @Override
        public final void setValue(Object value, Object source) {
            Integer offset = (Integer) value;
            // Position 0 is Off and is written through as raw 0 without consulting the mappings.
            if (offset == 0) {
                this.source.setValue(0, this);
                return;
            }
            // Converts back to a zero-based flat offset, so 36 becomes 35, which maps to 5000 + 3
            // = 5003. A position inside no mapping leaves the raw property unchanged.
            Integer localOffset = offset - 1;
            for (SourceMapping sm : this.mappings) {
                if (localOffset >= sm.offset && localOffset < sm.offset + sm.count) {
                    this.source.setValue(sm.paramStart + (localOffset - sm.offset), this);
                    return;
                }
            }
        }

        @Override
        public final ParameterRange getConverter() {
            // Off comes first, and channels whose controls are null are left out. The second
            // Choice number counts only listed channels, while the third is the channel's position
            // i + 1, so the two differ once a channel has been skipped.
            int channelCount = this.context.layout.getChannelCount();
            List<Choice> choices = new ArrayList<>();
            choices.add(new Choice("Off", 0, 0));
            int flatIndex = 1;
            for (int i = 0; i < channelCount; i++) {
                Channel ch = this.context.channels[i];
                if (ch.controls != null) {
                    choices.add(new Choice(ch.toString(), flatIndex, i + 1));
                    flatIndex++;
                }
            }
            return new ChoiceSet("Source", choices.toArray(new Choice[0]));
        }

        public SourceParam(Property<Integer> delayParam, ProcessContext<?> context) {
            super(delayParam);
            this.context = context;
            List<ChannelRange> ranges = context.layout.getRanges();
            this.mappings = new ArrayList<>();
            for (int i = 0; i < ranges.size(); i++) {
                ChannelRange cr = ranges.get(i);
                int paramStart;
                // Sets the base raw value for each range index. Index 2 and any unlisted index
                // fall through to continue and get no mapping, so their channels read as 0 and
                // cannot be selected.
                switch (cr.index) {
                    case 0:
                        paramStart = 4000;
                        break;
                    case 1:
                        paramStart = 5000;
                        break;
                    case 2:
                    default:
                        continue;
                    case 3:
                        paramStart = 7000;
                        break;
                    case 4:
                        paramStart = 13000;
                        break;
                    case 5:
                        paramStart = 12000;
                        break;
                    case 6:
                        paramStart = 10000;
                        break;
                }
                this.mappings.add(new SourceMapping(cr.index, cr.offset, cr.count, paramStart));
            }
        }
    }

    @Override
    public final void apply(int sourceIndex, ProcessContext<?> process) {
        // Adds one because position 0 stands for Off.
        this.delay.setValue(sourceIndex + 1, this);
    }

    public SourceSelector(ProcessContext<?> process) {
        this.enabled = BaseProperty.of(false);
        this.samples = BaseProperty.of(new float[31]);
        // The raw property defaults to 0, which reads back as Off.
        Property<Integer> rawParam = process.properties.integerProperty("/cfg/22", 0);
        process.getRegistry().register(rawParam);
        this.delay = new SourceParam(rawParam, process);
    }
}
