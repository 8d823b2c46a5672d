package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.effects2.FilterTypeOptions;
import lorviDex.model.EqModel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.range.ParameterRange;

public final class FilterTypeConfig extends FilterBandConfig {

    public FilterTypeConfig(String path, ChannelConfigBase<?> ca, int n, EqModel eq) {
        super(path, ca, n, eq);
    }

    /**
     * The first six entries match FilterBandConfig's list in the same order, followed by eight
     * more, so keep both lists in step. EqConfig uses this class only for bands 1 and 6.
     */
    @Override
    protected final ParameterRange createTypeParam() {
        return new ChoiceSet("Type", new Choice[] {
            FilterTypeOptions.createFilter(2, 5),
            FilterTypeOptions.createFilter(5, 4),
            FilterTypeOptions.createFilter(1, 3),
            FilterTypeOptions.createFilter(0, 2),
            FilterTypeOptions.createFilter(4, 1),
            FilterTypeOptions.createFilter(3, 0),
            FilterTypeOptions.createFilter(23, 6),
            FilterTypeOptions.createFilter(24, 7),
            FilterTypeOptions.createFilter(20, 8),
            FilterTypeOptions.createFilter(30, 9),
            FilterTypeOptions.createFilter(25, 10),
            FilterTypeOptions.createFilter(26, 11),
            FilterTypeOptions.createFilter(22, 12),
            FilterTypeOptions.createFilter(31, 13)
        });
    }
}
