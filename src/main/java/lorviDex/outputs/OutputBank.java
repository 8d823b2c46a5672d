package lorviDex.outputs;

import lorviDex.channel2.Channel;
import lorviDex.process.ProcessContext;
import lorviDex.settings2.ParamItem;

/**
 * The delayed outputs of a console, kept as one of its model's components.
 */
public final class OutputBank {
    public final OutputSlot[] outputs;

    public OutputBank(OutputSlot[] outputs) {
        this.outputs = outputs;
    }

    /**
     * What an output can carry, by the index its slot holds: the console's mixes, named.
     */
    public ParamItem[] buildItems(ProcessContext<?> context) {
        final Channel[] targets = context.targets;
        final ParamItem[] items = new ParamItem[targets.length];
        for (int i = 0; i < targets.length; i++) {
            items[i] = new ParamItem(i, targets[i].toString());
            items[i].binding = targets[i];
        }
        return items;
    }
}
