/*
 * Drives RTA source selection through the inherited DelayControl fields: a 100-sample buffer
 * filled with -100, an enabled flag set to true, a registered SourceSelect as delay and a
 * MonitorSwitch bound to it as active. apply forwards an index to the SourceSelect with a non-null
 * origin. getConverter builds a new list of selectable sources on each call.
 */
package lorviDex.source;

import lorviDex.process.ProcessContext;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.channel2.Channel;
import lorviDex.delay2.DelayControl;
import lorviDex.property.BaseProperty;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RTA source selection; the sources are the mono channels, monitor, talkback and the GEQ sides.
 */
public final class SourceList extends DelayControl implements ConverterHolder
{
    private final ProcessContext<?> channels;

    public SourceList(ProcessContext<?> channels)
    {
        this.channels = channels;
        ItemRegistry registry = channels.getRegistry();

        float[] fs = new float[100];
        this.samples = BaseProperty.of(fs);

        this.enabled = BaseProperty.of(Boolean.TRUE);
        SourceSelect select = new SourceSelect(registry, this);
        this.delay = select;
        registry.register(select);
        this.active = new MonitorSwitch(select);
        Arrays.fill(fs, -100.0F);
    }

    @Override
    public final void apply(int index, ProcessContext<?> context)
    {
        // Because the origin is not null, SourceSelect shifts the index by 98 to match its
        // extended flag; for example, index 5 is sent as 103 while the flag is set.
        this.delay.setValue(Integer.valueOf(index), this);
    }

    @Override
    public final ParameterRange getConverter()
    {
        List<Choice> choices = new ArrayList<>();
        int i = 0;
        int j = 0;
        Channel[] all = this.channels.channels;

        // Only mono channels get entries, numbered from 0 in channel order.
        for (Channel channel : all) {
            if (!channel.isStereo()) {
                choices.add(new Choice(channel.toString(), i++, j++));
            }
        }

        // Monitor takes the next index after the mono channels and Talkback the one after that;
        // with 32 mono channels they get 32 and 33.
        int k = i + 1;
        int l = j + 1;
        choices.add(new Choice("Monitor", i, j));
        int i1 = k + 1;
        int j1 = l + 1;
        choices.add(new Choice("Talkback", k, l));

        int k1 = 1;

        // Eight GEQ A/B pairs follow, numbered 34 to 49 in that example, and then eight stereo GEQ
        // entries numbered 50 to 57. The two numbers in each Choice stay equal throughout.
        while (k1 <= 8) {
            int l1 = i1 + 1;
            int i2 = j1 + 1;
            choices.add(new Choice("GEQ " + k1 + " A", i1, j1));
            choices.add(new Choice("GEQ " + k1 + " B", l1, i2));
            k1++;
            i1 = l1 + 1;
            j1 = i2 + 1;
        }

        for (int i2 = 1; i2 <= 8; i1++) {
            choices.add(new Choice("GEQ " + i2 + " St", i1, j1));
            i2++;
            j1++;
        }

        return new ChoiceSet(
                "Source",
                choices.toArray(new Choice[0])
        );
    }
}
