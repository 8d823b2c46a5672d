/*
 * Describes a Qu32 source built on Qu32AltModel for lanes 1.90, 1.92, 1.93, 1.94 and 1.95, which
 * includes 1.92, unlike the Qu16 and Qu24 feature lists.
 */
package lorviDex.quant;

public final class Qu32FeatureAltConfig extends lorviDex.net.Source {
    public Qu32FeatureAltConfig(lorviDex.host.HostContract host) {
        super(host);
        // Sets v190Feat in the cache right after the base constructor.
        this.cache.putBoolean("v190Feat", true);
    }

    @Override
    public final lorviDex.process.ProcessContext getModel() {
        return new lorviDex.mixer.Qu32AltModel(this);
    }

    @Override
    public final lorviDex.version.Version[] getLanes() {
        return new lorviDex.version.Version[] { lorviDex.version.VersionNumber.of(new int[] { 1, 90 }), lorviDex.version.VersionNumber.of(new int[] { 1, 92 }), lorviDex.version.VersionNumber.of(new int[] { 1, 93 }), lorviDex.version.VersionNumber.of(new int[] { 1, 94 }), lorviDex.version.VersionNumber.of(new int[] { 1, 95 }) };
    }

    @Override
    public final String getTitle() {
        return "Qu32";
    }
}
