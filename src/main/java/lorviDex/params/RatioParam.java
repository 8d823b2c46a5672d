/*
 * Segmented range for ratios, shown as a value with one decimal followed by ":1".
 */
package lorviDex.params;

import lorviDex.range.SegmentedRange;
import lorviDex.text.StringCodec;

public final class RatioParam extends SegmentedRange {
    public RatioParam(Segment[] ratioSegments, String param) {
        super(ratioSegments);

        // The label argument is stored in the inherited unit field.
        this.unit = param;
    }

    @Override
    public final float fromNormalized(float f) {
        return lookup(f);
    }

    @Override
    public final float toNormalized(float f) {
        return interpolateValue(f);
    }

    @Override
    public final String format(float f) {
        return formatValue(f);
    }

    @Override
    public final String formatValue(float f) {
        float r = lookup(f);
        // Any looked-up value of 100 or more prints as Inf:1, so a segment that ends at 100 reads
        // as infinite at its top. A value such as 20 is printed with one decimal and ":1".
        if (r >= 100f) return "Inf:1";
        return StringCodec.format(r, 1, false) + ":1";
    }
}
