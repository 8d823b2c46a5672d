package lorviDex.rta;

import lorviDex.process.ProcessContext;
import lorviDex.effects2.PostEqOptions;
import lorviDex.effects2.PreEqOptions;
import lorviDex.mixer2.GainMixer;
import lorviDex.settings2.ParamGroup;
import lorviDex.settings2.ParamGroupList;
import lorviDex.property2.PeakFloatValue;

public final class RtaSourceState extends GainMixer
{
    private ParamGroupList preEq;
    private ParamGroupList postEq;

    public RtaSourceState(ProcessContext<?> pc)
    {
        super(pc);
    }

    @Override
    public void initialize()
    {
        super.initialize();

        PreEqOptions copy = context.components.find(PreEqOptions.class);
        PostEqOptions linear = context.components.find(PostEqOptions.class);

        preEq = copy.groups;
        postEq = linear.groups;
    }

    @Override
    public void update(int phase)
    {
        super.update(phase);
        if (context.levels == null)
        {
            return;
        }

        PeakFloatValue[] peaks = context.levels.values;

        for (int i = 0; i < peaks.length; i++)
        {
            updateValue(peaks[i], phase);
        }
        applyToGroups(preEq, phase);
        applyToGroups(postEq, phase);
    }

    private static void applyToGroups(ParamGroupList items, int phase)
    {
        for (int i = 0; i < items.groupCount(); i++)
        {
            ParamGroup group = items.getGroup(i);

            for (int j = 0; j < group.items.size(); j++)
            {
                updateValue(group.items.get(j).valueRange, phase);
            }
        }
    }
}
