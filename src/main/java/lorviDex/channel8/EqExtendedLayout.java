/*
 * Configures the EQ layout with six regular bands and a thirteen-entry filter type list for the
 * leading and trailing bands.
 */
package lorviDex.channel8;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.filter.FilterFactory;
import lorviDex.range.ParameterRange;

public final class EqExtendedLayout extends EqLayout {
    public EqExtendedLayout() {
        // Sets six regular bands between the leading and trailing typed bands.
        super(6);
    }

    @Override // lorviDex.channel8.EqLayout
    final String[] typeNames() {
        // The order must match both converters: each position equals the second argument of the
        // matching createFilter call, for example BW12 at position 4.
        return new String[]{"PEQ", "SHV", "CUT", "BW6", "BW12", "BS12", "LR12", "BW18", "BW24", "BS24", "LR24",
                "BW48", "LR48"};
    }

    @Override // lorviDex.channel8.EqLayout
    final ParameterRange typeConverter() {
        return new ChoiceSet("Type", new Choice[]{FilterFactory.createFilter(0, 0), FilterFactory.createFilter(4, 1),
                FilterFactory.createFilter(3, 2), FilterFactory.createFilter(23, 3), FilterFactory.createFilter(24, 4),
                FilterFactory.createFilter(20, 5), FilterFactory.createFilter(30, 6), FilterFactory.createFilter(25, 7),
                FilterFactory.createFilter(26, 8), FilterFactory.createFilter(22, 9), FilterFactory.createFilter(31, 10),
                FilterFactory.createFilter(27, 11), FilterFactory.createFilter(32, 12)});
    }

    @Override // lorviDex.channel8.EqLayout
    final ParameterRange altTypeConverter() {
        // This is the same list as typeConverter except at positions 1 and 2, which use first
        // arguments 5 and 2 where typeConverter uses 4 and 3. The trailing band reads its type
        // through this set.
        return new ChoiceSet("Type", new Choice[]{FilterFactory.createFilter(0, 0), FilterFactory.createFilter(5, 1),
                FilterFactory.createFilter(2, 2), FilterFactory.createFilter(23, 3), FilterFactory.createFilter(24, 4),
                FilterFactory.createFilter(20, 5), FilterFactory.createFilter(30, 6), FilterFactory.createFilter(25, 7),
                FilterFactory.createFilter(26, 8), FilterFactory.createFilter(22, 9), FilterFactory.createFilter(31, 10),
                FilterFactory.createFilter(27, 11), FilterFactory.createFilter(32, 12)});
    }
}
