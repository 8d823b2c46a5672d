package lorviDex.channelconfig;

import lorviDex.range.ParameterRange;

/**
 * A range whose values are the ones it shows (dB, Hz, ms, a ratio), as the Qu console sends them:
 * the position of a control is that of the value on the range it is made from.
 */
final class QuValueRange extends ParameterRange {
    private final ParameterRange shown;

    QuValueRange(ParameterRange shown) {
        super(shown.step);
        this.shown = shown;
    }

    @Override
    public float toNormalized(float value) {
        return shown.interpolateValue(value);
    }

    @Override
    public float fromNormalized(float normalized) {
        return shown.lookup(normalized);
    }

    @Override
    public float lookup(float normalized) {
        return shown.lookup(normalized);
    }

    @Override
    public float interpolateValue(float value) {
        return shown.interpolateValue(value);
    }

    @Override
    public String format(float normalized) {
        return shown.format(normalized);
    }

    @Override
    public String formatValue(float normalized) {
        return shown.formatValue(normalized);
    }

    @Override
    public String getLabel() {
        return shown.getLabel();
    }

    @Override
    public String getSuffix() {
        return shown.getSuffix();
    }

    @Override
    public float getDefault() {
        return shown.getDefault();
    }
}
