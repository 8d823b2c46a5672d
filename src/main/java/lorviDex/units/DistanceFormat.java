package lorviDex.units;

import lorviDex.range.ParameterRange;

/**
 * Shows a delay range as the distance sound travels in that time. Positions, steps and raw values
 * are those of the delay range; only the shown value differs.
 */
abstract class DistanceFormat extends ParameterRange {
    private final ParameterRange delay;
    /** Distance per millisecond at a speed of sound of 343 m/s. */
    private final float perMs;
    private final String suffix;

    DistanceFormat(ParameterRange delay, float perMs, String suffix) {
        super(delay.step);
        this.delay = delay;
        this.perMs = perMs;
        this.suffix = suffix;
    }

    @Override
    public String getLabel() {
        return delay.getLabel();
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    @Override
    public float lookup(float normalized) {
        return delay.lookup(normalized) * perMs;
    }

    @Override
    public float interpolateValue(float value) {
        return delay.interpolateValue(value / perMs);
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
