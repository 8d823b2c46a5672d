/*
 * Describes a Qu24 source for firmware lane 1.82 that builds a Qu24Model around itself, and its
 * constructor does not set the v190Feat cache flag.
 */
package lorviDex.quant;

public final class Qu24BasicConfig extends lorviDex.net.Source {
    public Qu24BasicConfig(lorviDex.host.HostContract host) {
        super(host);
    }

    @Override
    public final lorviDex.process.ProcessContext getModel() {
        return new lorviDex.mixer.Qu24Model(this);
    }

    @Override
    public final lorviDex.version.Version[] getLanes() {
        return new lorviDex.version.Version[] { lorviDex.version.VersionNumber.of(new int[] { 1, 82 }) };
    }

    @Override
    public final String getTitle() {
        return "Qu24";
    }
}
