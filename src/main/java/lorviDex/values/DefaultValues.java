package lorviDex.values;

import lorviDex.range.UnitRange;

/**
 * The range of a parameter that has no range of its own: plain positions from 0 to 1 in
 * hundredths, without a name.
 */
public final class DefaultValues extends UnitRange {
}
