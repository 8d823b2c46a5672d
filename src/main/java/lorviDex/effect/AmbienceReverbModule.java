/*
 * Reverb variant that reuses the shared reverb parameters and changes only the decay range and the
 * display name.
 */
package lorviDex.effect;

public final class AmbienceReverbModule extends ReverbBase {
    protected AmbienceReverbModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override protected final float[] decayRange() {
        // Shortest decay of the reverb variants here, 0.1 to 1.3 s.
        return new float[] { 0.1f, 1.3f };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Ambience Reverb";
    }
}
