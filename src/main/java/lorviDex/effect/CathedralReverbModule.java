/*
 * Reverb variant that reuses the shared reverb parameters and changes only the decay range and the
 * display name.
 */
package lorviDex.effect;

public final class CathedralReverbModule extends ReverbBase {
    protected CathedralReverbModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override protected final float[] decayRange() {
        // Decay runs from 4 to 10 s; the int 10 widens to float.
        return new float[] { 4f, 10 };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Cathedral Reverb";
    }
}
