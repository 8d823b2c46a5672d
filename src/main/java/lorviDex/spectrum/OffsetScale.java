package lorviDex.spectrum;

import lorviDex.text.StringCodec;
import lorviDex.range.ParameterRange;

/**
 * Maps -20..+20 dB linearly onto 0..1, e.g. 0.5 gives 0 dB, the default, and 0.25 gives -10 dB.
 */
public final class OffsetScale extends ParameterRange {
    final SpectrumSettings owner;

    public OffsetScale(SpectrumSettings compressorForm) {
        super(0.025f);
        this.owner = compressorForm;
    }

    @Override
    public String formatDecimals(float value) {
        return StringCodec.format(denormalize(value), 0, true);
    }

    @Override
    public String formatWithSuffix(float value) {
        return formatDecimals(value)+"  dB";
    }
    @Override
    public float valueAt(float position) {
       return denormalize(position);
    }
    @Override
    public float toPosition(float rms) {
       return normalize(rms);
    }

    @Override
    public float getDefault() {
        return 0.5f;
    }

    @Override
    public float denormalize(float position) {
        return -20f + 40f*position;
    }
    @Override
    public float normalize(float value) {
        // Inverse of denormalize. Values outside ±20 dB give positions outside 0..1, since there
        // is no clamping.
        return (20f+value) / 40f;
    }

    @Override
    public String getName() {
        return "RTA Offset";
    }
}
