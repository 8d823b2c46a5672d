package lorviDex.source;

import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;

/**
 * The inputs a channel can take its signal from: 0 is none, then one entry per input the model
 * offers (its sources), numbered from 1. Built on every call, so it follows the model's sources.
 */
public final class SourceSelector implements ConverterHolder {
    private final ProcessContext<?> context;

    /**
     * The channel's own input is among the choices like any other.
     */
    public SourceSelector(ProcessContext<?> context, Channel channel) {
        this.context = context;
    }

    @Override
    public ParameterRange getConverter() {
        int count = context.sources.length;
        Choice[] choices = new Choice[count + 1];
        choices[0] = new Choice("Off", 0, 0);
        for (int i = 1; i <= count; i++) {
            choices[i] = new Choice("In " + i, i, i);
        }
        return new ChoiceSet("Source", choices);
    }
}
