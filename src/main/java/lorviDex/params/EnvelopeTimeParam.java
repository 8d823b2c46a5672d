/*
 * Segmented time range whose conversions and display text all go through the SegmentedRange lookup
 * and interpolateValue. The label is kept in the inherited unit field.
 */
package lorviDex.params;

import lorviDex.range.SegmentedRange;
import lorviDex.text.StringCodec;

public final class EnvelopeTimeParam extends SegmentedRange {
    public EnvelopeTimeParam(Segment[] segments, String param) {
        super(segments);

        // The label argument is stored as the unit.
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
        // format passes the looked-up value to the time formatter, whereas formatValue prints the
        // bare number.
        return StringCodec.formatTime(lookup(f));
    }

    @Override
    public final String formatValue(float f) {
        // Whole numbers only, unlike format.
        return StringCodec.format(lookup(f), 0, false);
    }
}
