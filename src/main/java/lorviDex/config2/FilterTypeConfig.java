/*
 * EQ band for the outer positions, whose type list keeps the base six entries and adds eight more
 * as choices 6 to 13. EqConfig handles those eight as cut responses, with different calls for the
 * first band than for the others.
 */
package lorviDex.config2;

import lorviDex.channels2.ChannelConfigBase;
import lorviDex.filter.FilterFactory;
import lorviDex.settings.EqSettings;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.range.ParameterRange;

public final class FilterTypeConfig extends FilterBandConfig {

    public FilterTypeConfig(String path, ChannelConfigBase<?> ca, int n, EqSettings eq) {
        super(path, ca, n, eq);
    }

    @Override
    protected final ParameterRange createTypeParam() {
        return new ChoiceSet("Type", new Choice[] {
            FilterFactory.createFilter(2, 5),
            FilterFactory.createFilter(5, 4),
            FilterFactory.createFilter(1, 3),
            FilterFactory.createFilter(0, 2),
            FilterFactory.createFilter(4, 1),
            FilterFactory.createFilter(3, 0),
            FilterFactory.createFilter(23, 6),
            FilterFactory.createFilter(24, 7),
            FilterFactory.createFilter(20, 8),
            FilterFactory.createFilter(30, 9),
            FilterFactory.createFilter(25, 10),
            FilterFactory.createFilter(26, 11),
            FilterFactory.createFilter(22, 12),
            FilterFactory.createFilter(31, 13)
        });
    }
}
