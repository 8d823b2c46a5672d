/*
 * Reverb variant that reuses the shared reverb parameters and changes only the decay range and the
 * display name.
 */
package lorviDex.effect;

public final class LargeRoomReverbModule extends ReverbBase {
    protected LargeRoomReverbModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override protected final float[] decayRange() {
        // Decay runs from 2 to 6 s, the same as the hall variant.
        return new float[] { 2f, 6f };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Large Room Reverb";
    }
}
