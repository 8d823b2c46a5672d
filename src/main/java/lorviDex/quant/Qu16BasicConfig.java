/*
 * Describes a Qu16 source for firmware lane 1.82 that builds a QuModel around itself, and its
 * constructor does not set the v190Feat cache flag.
 */
package lorviDex.quant;

/**
 * Qu16 configuration for the 1.82 lane, without the v190 features.
 */
public final class Qu16BasicConfig extends lorviDex.net.Source {
    public Qu16BasicConfig(lorviDex.host.HostContract host) {
        super(host);
    }

    @Override
    public final lorviDex.process.ProcessContext getModel() {
        return new lorviDex.mixer.QuModel(this);
    }

    @Override
    public final lorviDex.version.Version[] getLanes() {
        return new lorviDex.version.Version[] { lorviDex.version.VersionNumber.of(new int[] { 1, 82 }) };
    }

    @Override
    public final String getTitle() {
        return "Qu16";
    }
}
