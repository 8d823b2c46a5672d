package lorviDex.params;

import lorviDex.entries.EntryRange;
import lorviDex.process.ColorEntry;

/** Entry range whose raw values are shifted by one. */
public final class OffsetFloatParam extends EntryRange {
    public OffsetFloatParam(String params, ColorEntry[] base) {
        super(params, base);
    }

    /**
     * Must stay the inverse of toRaw: one is added here and subtracted there.
     */
    @Override
    public final float fromRaw(float f) {
        return super.fromRaw(f + 1f);
    }

    @Override
    public final float toRaw(float f) {
        return super.toRaw(f) - 1f;
    }
}
