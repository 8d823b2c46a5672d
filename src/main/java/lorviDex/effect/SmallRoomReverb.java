/*
 * Small room reverb whose decayRange returns a new array with bounds 0.5 and 2.0 to ReverbBase.
 */
package lorviDex.effect;

public final class SmallRoomReverb extends ReverbBase {

    @Override
    protected final float[] decayRange() {
        return new float[]{0.5f, 2.0f};
    }

    @Override
    public final String getName() {
        return "Small Room Reverb";
    }

    protected SmallRoomReverb(EffectSet host) {
        super(host);
    }
}
