package lorviDex.params;

import lorviDex.colors.ColorRange;
import lorviDex.model.PaletteEntry;

import java.util.List;

/** Entry range whose raw values are shifted by one. */
public final class OffsetFloatParam extends ColorRange {
    public OffsetFloatParam(String params, List<PaletteEntry> base) {
        super(params, base);
    }

    /**
     * Must stay the inverse of fromNormalized: one is added here and subtracted there.
     */
    @Override
    public final float toNormalized(float f) {
        return super.toNormalized(f + 1f);
    }

    @Override
    public final float fromNormalized(float f) {
        return super.fromNormalized(f) - 1f;
    }
}
