package lorviDex.effect;

/**
 * Parameters come from StereoDelay; only the name differs.
 */
public final class PingPongDelayModule extends StereoDelay {
    protected PingPongDelayModule(EffectSet effectSet) {
        super(effectSet);
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Ping Pong Delay";
    }
}
