/*
 * Describes a Qu32 source for lane 1.82 that builds Qu32AltModel rather than Qu32Model, and its
 * constructor does not set the v190Feat cache flag.
 */
package lorviDex.quant;

public final class Qu32BasicAltConfig extends lorviDex.net.Source {
    public Qu32BasicAltConfig(lorviDex.host.HostContract host) {
        super(host);
    }

    @Override
    public final lorviDex.process.ProcessContext getModel() {
        return new lorviDex.mixer.Qu32AltModel(this);
    }

    @Override
    public final lorviDex.version.Version[] getLanes() {
        return new lorviDex.version.Version[] { lorviDex.version.VersionNumber.of(new int[] { 1, 82 }) };
    }

    @Override
    public final String getTitle() {
        return "Qu32";
    }
}
