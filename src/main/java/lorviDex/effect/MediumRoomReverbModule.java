/*
 * Reverb variant that reuses the shared reverb parameters and changes only the decay range and the
 * display name.
 */
package lorviDex.effect;

public final class MediumRoomReverbModule extends ReverbBase {
    protected MediumRoomReverbModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override protected final float[] decayRange() {
        // Decay runs from 1 to 3 s.
        return new float[] { 1f, 3f };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Medium Room Reverb";
    }
}
