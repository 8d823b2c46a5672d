/*
 * Spring reverb whose decayRange returns a new array with bounds 0.1 and 10.0 to ReverbBase.
 */
package lorviDex.effect;

public final class SpringReverb extends ReverbBase {

    @Override
    protected final float[] decayRange() {
        return new float[]{0.1f, 10.0f};
    }

    @Override
    public final String getName() {
        return "Spring Reverb";
    }

    protected SpringReverb(EffectSet host) {
        super(host);
    }
}
