/*
 * Mono reverb variant that keeps all of its parameters and changes only the display name.
 */
package lorviDex.effect;

public final class TapeEchoDelayModule extends MonoReverbModule {
    protected TapeEchoDelayModule(EffectSet effectSet) {
        super(effectSet);
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Tape Echo Delay";
    }
}
