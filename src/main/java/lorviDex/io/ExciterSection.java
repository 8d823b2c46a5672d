package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * One exciter section of seven consecutive slots from offset: tune, peak, zero fill, timbre,
 * harmonics, mix, solo.
 */
public final class ExciterSection {
    private final X32_FxProcessingFactoryBase factory;
    private final int offset;

    public Property<Float> tune;
    public Property<Float> peak;
    public Property<Float> zeroFill;
    public Property<Float> timbre;
    public Property<Float> harmonics;
    public Property<Float> mix;
    public Property<Boolean> solo;

    public ExciterSection(final X32_FxProcessingFactoryBase factory, final int offset) {
        this.factory = factory;
        this.offset = offset;
    }

    public void initParameters() {
        tune = factory.params[offset].floatParam("Tune", 1000f, 10000f, 50f, true, " Hz", 0, 0.0f);
        peak = factory.params[offset + 1].percentParam("Peak", 2f);
        zeroFill = factory.params[offset + 2].percentParam("Zero Fill", 2f);
        timbre = factory.params[offset + 3].floatParam("Timbre", -50f, 50f, 1f, false, "", 0, 0.5f);
        harmonics = factory.params[offset + 4].percentParam("Harmonics", 2f);
        mix = factory.params[offset + 5].percentParam("Mix", 2f);
        solo = factory.params[offset + 6].boolParam("Solo");
    }
}
