package lorviDex.presets;

/**
 * An effect preset (effects2.ReverbEffects); value is the effect type it gives a slot.
 */
public final class EffectPreset extends ListPreset {
    public EffectPreset() {
    }

    public EffectPreset(int index, int value, String name) {
        super(index, value, name);
    }
}
