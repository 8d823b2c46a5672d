/*
 * Source for one mixer model whose name string serves as the title and picks the controller built
 * by getModel. Its create methods are factory hooks that SqEffectAlt overrides, and each call
 * returns a new object.
 */
package lorviDex.sq;

import lorviDex.delay2.DelayControl;
import lorviDex.drive.QuDriveAccessSection;
import lorviDex.effects2.QuDriveEq;
import lorviDex.filter.ParametricEq;
import lorviDex.host.HostContract;
import lorviDex.mixer.MixerController;
import lorviDex.mixer.MixerController24;
import lorviDex.mixer.MixerController32;
import lorviDex.process.ProcessContext;
import lorviDex.sqmixer.SqStateWriter;
import lorviDex.sources.SourceBase;
import lorviDex.net.Source;
import lorviDex.version.Version;
import lorviDex.version.VersionNumber;

public class SqEffect extends Source {
    private final String variant;


    public SqEffect(final HostContract host, final String model) {
        super(host);
        variant = model;
    }


    @Override
    public final String getTitle() {
        return variant;
    }


    @Override
    public final ProcessContext getModel() {
        // Only the first two names are matched; any other string, including null, falls through to
        // MixerController32.
        if("SQ-5".equals(variant)) return new MixerController(this);
        if("SQ-6".equals(variant)) return new MixerController24(this);
        return new MixerController32(this);//SQ-7
    }


    @Override
    public Version[] getLanes() {
        // Five patch versions of one minor line; SqEffectAlt lists the next line instead.
        return new Version[] { VersionNumber.of(1, 4, 0), VersionNumber.of(1, 4, 1), VersionNumber.of(1, 4, 2), VersionNumber.of(1, 4, 3), VersionNumber.of(1, 4, 4) };
    }


    public SqStateWriter createView(final ProcessContext<?> c) {
        return new SqStateWriter(c);
    }


    public DelayControl createAux(final ProcessContext<?> c) {
        // The context argument is not read here; each call builds a fresh SourceBase.
        return new SourceBase();
    }


    public ParametricEq createEngine(final QuDriveAccessSection page) {
        return new QuDriveEq(page);
    }
}
