/*
 * Stereo delay variant that inherits all of its parameters from StereoDelay and sets only its
 * display name.
 */
package lorviDex.effect;

public final class MultitapDelayModule extends StereoDelay {
    protected MultitapDelayModule(EffectSet effectSet) {
        super(effectSet);
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Multitap Delay";
    }
}
