/*
 * Describes a Qu16 source for lanes 1.90, 1.93, 1.94 and 1.95 that builds a QuModel around itself.
 */
package lorviDex.quant;

/**
 * Qu16 configuration for the firmware lanes with the v190 features enabled.
 */
public final class Qu16FeatureConfig extends lorviDex.net.Source {
    public Qu16FeatureConfig(lorviDex.host.HostContract host) {
        super(host);
        // Sets v190Feat in the cache right after the base constructor, so the flag is in place
        // once the object exists.
        this.cache.putBoolean("v190Feat", true);
    }

    @Override
    public final lorviDex.process.ProcessContext getModel() {
        return new lorviDex.mixer.QuModel(this);
    }

    @Override
    public final lorviDex.version.Version[] getLanes() {
        return new lorviDex.version.Version[] { lorviDex.version.VersionNumber.of(new int[] { 1, 90 }), lorviDex.version.VersionNumber.of(new int[] { 1, 93 }), lorviDex.version.VersionNumber.of(new int[] { 1, 94 }), lorviDex.version.VersionNumber.of(new int[] { 1, 95 }) };
    }

    @Override
    public final String getTitle() {
        return "Qu16";
    }
}
