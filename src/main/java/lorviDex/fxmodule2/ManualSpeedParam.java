package lorviDex.fxmodule2;

import lorviDex.range.UnitRange;

// Runs the underlying scale in reverse
final class ManualSpeedParam extends UnitRange {
    final FlangeModule owner;

    ManualSpeedParam(FlangeModule flangeModule, String str) {
        super(0.0f, 1.0f, 0.01f, 2, str);
        this.owner = flangeModule;
    }

    /**
     * The raw value runs from 0 to 256.
     */
    @Override
    public final float toNormalized(float raw) {
        return raw / 256;
    }

    @Override
    public final float fromNormalized(float normalized) {
        return normalized * 256;
    }

    /**
     * Normalized 0.25 maps to what the plain scale gives for 0.75.
     */
    @Override
    public final float lookup(float f) {
        return super.lookup(1.0f - f);
    }

    /**
     * Mirrors lookup, so converting a value out and back returns the same normalized position.
     */
    @Override
    public final float interpolateValue(float f) {
        return 1.0f - super.interpolateValue(f);
    }

    @Override
    public final String getLabel() {
        return "Manual speed";
    }
}
