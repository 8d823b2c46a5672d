package lorviDex.routing.group;

import lorviDex.channel2.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.process.ProcessContext;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;

/**
 * The input groups a strip's source can be taken from, as the codes the console stores
 * ("<strip>.in.conn.grp"): OFF for none, then the groups. Only the codes the code itself names
 * (OFF, the default of the alternate source, and A, the default of the main source) are listed.
 */
public final class GroupSelector implements ConverterHolder {
    public final String[] codes = {"OFF", "A"};

    public GroupSelector(ProcessContext<?> context, Channel channel) {
    }

    @Override
    public ParameterRange getConverter() {
        Choice[] choices = new Choice[codes.length];
        choices[0] = new Choice("Off", 0, 0);
        for (int i = 1; i < codes.length; i++) {
            choices[i] = new Choice(codes[i], i, i);
        }
        return new ChoiceSet("Group", choices);
    }
}
