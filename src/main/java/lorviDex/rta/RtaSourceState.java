/*
 * Extends the gain mixer so each update also decays the effects peaks and the value ranges of
 * every item in the pre-EQ and post-EQ option groups. clear captures both group lists from the
 * model's components, so it must run before an update that reaches them. Both the peaks and the
 * group items are decayed with the same phase the base update got.
 */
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
    public void clear()
    {
        super.clear();

        PreEqOptions copy = model.components.find(PreEqOptions.class);
        PostEqOptions linear = model.components.find(PostEqOptions.class);

        preEq = copy.groups;
        postEq = linear.groups;
    }

    @Override
    public void update(int phase)
    {
        super.update(phase);
        // Without effects the method returns early, so the EQ group items are not decayed either.
        if (model.effects == null)
        {
            return;
        }

        PeakFloatValue[] peaks = model.effects.peaks;

        for (int i = 0; i < peaks.length; i++)
        {
            decay(peaks[i], phase);
        }
        applyToGroups(preEq, phase);
        applyToGroups(postEq, phase);
    }

    private static void applyToGroups(ParamGroupList items, int phase)
    {
        // Walks every item of every group, so the work grows with the total item count.
        for (int i = 0; i < items.getGroupCount(); i++)
        {
            ParamGroup group = items.getGroup(i);

            for (int j = 0; j < group.items.size(); j++)
            {
                decay(group.items.get(j).valueRange, phase);
            }
        }
    }
}
