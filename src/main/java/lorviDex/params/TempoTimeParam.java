/*
 * Linear range whose base values are divided by the speed of sound and scaled to milliseconds. The
 * speed comes from the temperature held in a property and is recomputed on every call, so results
 * follow temperature changes.
 */
package lorviDex.params;

import lorviDex.property.Property;
import lorviDex.range.ParameterRange;

public class TempoTimeParam extends LinearRange {
    private final Property<Float> tempo;

    public TempoTimeParam(Property<Float> tempo) {
        super("Time", 0f, 115.8f, 0.2f, " ms", 1, 0f);
        this.tempo = tempo;
    }

    @Override
    public final float fromNormalized(float f) {
        // This calls super directly, so normalization skips the temperature conversion that the
        // overrides below apply.
        return super.lookup(f);
    }

    @Override
    public final float toNormalized(float f) {
        return super.interpolateValue(f);
    }

    @Override
    public final float interpolateValue(float f) {
        float cur = tempoScale();
        // speed of sound in m/s at the current temperature
        float mod = cur * 0.6f + 331f;
        // Inverse of lookup: milliseconds times speed divided by 1000 gives the base value. At 20
        // degrees the speed is 343 m/s, so 10 ms maps to a base value of 3.43.
        return super.interpolateValue(f / 1000f * mod);
    }

    @Override
    public final float lookup(float f) {
        float cur = tempoScale();
        float mod = cur * 0.6f + 331f;
        // At 0 degrees the speed is 331, so a base value of 3.31 gives 10 ms.
        return super.lookup(f) / mod * 1000f;
    }

    private float tempoScale() {
        ParameterRange tempoP = tempo.getConverter();
        assert tempoP != null;
        // The raw temperature is normalized and then looked up again through the same converter,
        // which returns it in that converter's units.
        float tempoV = tempoP.toNormalized(tempo.getValue());

        return tempoP.lookup(tempoV);
    }
}
