/*
 * The mono chorus module under another name; only getName differs.
 */
package lorviDex.effect;

public final class StereoChorus extends MonoChorusModule {

    @Override
    public final String getName() {
        return "Stereo Chorus";
    }

    public StereoChorus(EffectSet host) {
        super(host);
    }
}
