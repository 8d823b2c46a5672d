/*
 * Variant of SqEffect for a later version line: title and controller choice stay inherited, while
 * the version list and the three create hooks return different writer, aux and EQ types. Being
 * final, it ends this chain.
 */
package lorviDex.sq;

import lorviDex.delay2.DelayControl;
import lorviDex.drive.QuDriveAccessSection;
import lorviDex.effects2.QuDriveEqAlt;
import lorviDex.filter.ParametricEq;
import lorviDex.host.HostContract;
import lorviDex.process.ProcessContext;
import lorviDex.sqmixer.SqSceneWriter;
import lorviDex.sqmixer.SqStateWriter;
import lorviDex.sources.SourceSelector;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

public final class SqEffectAlt extends SqEffect {
    public SqEffectAlt(final HostContract host, final String model) {
        super(host, model);
    }


    @Override
    public final Version[] getLanes() {
        return new Version[] { VersionNumber.of(1, 5, 0), VersionNumber.of(1, 5, 1), VersionNumber.of(1, 5, 2), VersionNumber.of(1, 5, 3), VersionNumber.of(1, 5, 4) };
    }


    @Override
    public final SqStateWriter createView(final ProcessContext<?> c) {
        return new SqSceneWriter(c);
    }


    @Override
    public final DelayControl createAux(final ProcessContext<?> c) {
        // Unlike the base, this passes the context on to SourceSelector.
        return new SourceSelector(c);
    }


    @Override
    public final ParametricEq createEngine(final QuDriveAccessSection page) {
        return new QuDriveEqAlt(page);
    }
}
