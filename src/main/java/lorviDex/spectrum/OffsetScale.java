/*
 * Maps a normalized slider position in 0..1 linearly onto an offset of -20 to +20 dB and back, and
 * formats positions as whole-decibel text.
 */
package lorviDex.spectrum;

import lorviDex.text.StringCodec;
import lorviDex.range.ParameterRange;

public final class OffsetScale extends ParameterRange {
    final SpectrumSettings owner;

    public OffsetScale(SpectrumSettings compressorForm) {
        super(0.025f);
        this.owner = compressorForm;
    }

    @Override
    public String formatValue(float value) {
        // The argument is a normalized position, converted to dB before formatting with no
        // decimals; e.g. 0.75 becomes 10.
        return StringCodec.format(lookup(value), 0, true);
    }

    @Override
    public String format(float value) {
        return formatValue(value)+"  dB";
    }
    @Override
    public float fromNormalized(float position) {
       return lookup(position);
    }
    @Override
    public float toNormalized(float rms) {
       return interpolateValue(rms);
    }

    @Override
    public float getDefault() {
        // The middle position, which lookup turns into 0 dB.
        return 0.5f;
    }

    @Override
    public float lookup(float position) {
        // e.g. position 0.25 gives -20 + 10 = -10 dB.
        return -20f + 40f*position;
    }
    @Override
    public float interpolateValue(float value) {
        // Inverse of lookup. Values outside ±20 dB give positions outside 0..1, since there
        // is no clamping.
        return (20f+value) / 40f;
    }

    @Override
    public String getLabel() {
        return "RTA Offset";
    }
}
