/*
 * Configures the EQ layout with two regular bands, a three-entry type list and named keys for each
 * of its fourteen parameter slots.
 */
package lorviDex.channel8;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.filter.FilterFactory;
import lorviDex.range.ParameterRange;

public final class EqStandardLayout extends EqLayout {
    public EqStandardLayout() {
        super(2);
    }

    @Override // lorviDex.channel8.EqLayout
    public final String suffixFor(String prefix, int index) {
        // Indices follow the slot order of buildParams: 0–3 are the leading band's gain,
        // frequency, q and type, 4–6 and 7–9 the two regular bands, and 10–13 the trailing band.
        // Any other index gives null.
        switch (index) {
            case 0:
                return prefix + ".eq.lg";
            case 1:
                return prefix + ".eq.lf";
            case 2:
                return prefix + ".eq.lq";
            case 3:
                return prefix + ".eq.leq";
            case 4:
                return prefix + ".eq.1g";
            case 5:
                return prefix + ".eq.1f";
            case 6:
                return prefix + ".eq.1q";
            case 7:
                return prefix + ".eq.2g";
            case 8:
                return prefix + ".eq.2f";
            case 9:
                return prefix + ".eq.2q";
            case 10:
                return prefix + ".eq.hg";
            case 11:
                return prefix + ".eq.hf";
            case 12:
                return prefix + ".eq.hq";
            case 13:
                return prefix + ".eq.heq";
            default:
                return null;
        }
    }

    @Override // lorviDex.channel8.EqLayout
    final String[] typeNames() {
        // Each position equals the second createFilter argument in both converters: PEQ 0, SHV 1,
        // CUT 2.
        return new String[]{"PEQ", "SHV", "CUT"};
    }

    @Override // lorviDex.channel8.EqLayout
    final ParameterRange typeConverter() {
        return new ChoiceSet("Type",
                new Choice[]{FilterFactory.createFilter(0, 0), FilterFactory.createFilter(4, 1),
                        FilterFactory.createFilter(3, 2)});
    }

    @Override // lorviDex.channel8.EqLayout
    final ParameterRange altTypeConverter() {
        // Differs from typeConverter only in the first arguments of entries 1 and 2; the trailing
        // band uses this set.
        return new ChoiceSet("Type",
                new Choice[]{FilterFactory.createFilter(0, 0), FilterFactory.createFilter(5, 1),
                        FilterFactory.createFilter(2, 2)});
    }

    @Override // lorviDex.channel8.EqLayout
    public final int entryCount() {
        // Matches the slots consumed: 4 + 2 × 3 + 4 = 14.
        return 14;
    }
}
