package lorviDex.units;

import lorviDex.range.ParameterRange;

/**
 * Shows a delay range as the distance sound travels in that time, in feet. Positions, steps and
 * raw values are those of the delay range; only the shown value differs.
 */
public final class FeetFormat extends ParameterRange {
    /** Feet per millisecond at a speed of sound of 343 m/s. */
    private static final float PER_MS = 1.12533f;
    private final ParameterRange delay;

    public FeetFormat(ParameterRange delay) {
        super(delay.step);
        this.delay = delay;
    }

    @Override
    public String getLabel() {
        return delay.getLabel();
    }

    @Override
    public String getSuffix() {
        return " ft";
    }

    @Override
    public float lookup(float normalized) {
        return delay.lookup(normalized) * PER_MS;
    }

    @Override
    public float interpolateValue(float value) {
        return delay.interpolateValue(value / PER_MS);
    }

    @Override
    public float toNormalized(float raw) {
        return delay.toNormalized(raw);
    }

    @Override
    public float fromNormalized(float normalized) {
        return delay.fromNormalized(normalized);
    }

    @Override
    public float snap(float normalized) {
        return delay.snap(normalized);
    }

    @Override
    public float getDefault() {
        return delay.getDefault();
    }
}
