/*
 * Describes a Qu24 source for lanes 1.90, 1.93, 1.94 and 1.95 that builds a Qu24Model around
 * itself.
 */
package lorviDex.quant;

public final class Qu24FeatureConfig extends lorviDex.net.Source {
    public Qu24FeatureConfig(lorviDex.host.HostContract host) {
        super(host);
        // Sets the v190Feat flag in the cache at construction; the 1.82 variant's own code never
        // sets it.
        this.cache.putBoolean("v190Feat", true);
    }

    @Override
    public final lorviDex.process.ProcessContext getModel() {
        return new lorviDex.mixer.Qu24Model(this);
    }

    @Override
    public final lorviDex.version.Version[] getLanes() {
        return new lorviDex.version.Version[] { lorviDex.version.VersionNumber.of(new int[] { 1, 90 }), lorviDex.version.VersionNumber.of(new int[] { 1, 93 }), lorviDex.version.VersionNumber.of(new int[] { 1, 94 }), lorviDex.version.VersionNumber.of(new int[] { 1, 95 }) };
    }

    @Override
    public final String getTitle() {
        return "Qu24";
    }
}
