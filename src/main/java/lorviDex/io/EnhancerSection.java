package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * One enhancer section of consecutive slots from offset: out gain, bass gain and frequency, mid
 * gain and frequency, high gain and frequency, solo. The compact layout has no out gain and no
 * solo.
 */
public final class EnhancerSection {
    private final X32_FxProcessingFactoryBase factory;
    private final int offset;
    private final boolean compact;

    public Property<Float> outGain;
    public Property<Float> bassGain;
    public Property<Float> bassFreq;
    public Property<Float> midGain;
    public Property<Float> midFreq;
    public Property<Float> hiGain;
    public Property<Float> hiFreq;
    public Property<Boolean> solo;

    public EnhancerSection(final X32_FxProcessingFactoryBase factory, final int offset, final boolean compact) {
        this.factory = factory;
        this.offset = offset;
        this.compact = compact;
    }

    public void initParameters() {
        int index = offset;
        if (!compact) {
            outGain = factory.params[index++].levelParam("Out Gain");
        }
        bassGain = factory.params[index++].percentParam("Bass Gain", 2f);
        bassFreq = factory.params[index++].floatParam("Bass Freq", 1f, 50f, 1f, false, "", 0, 0.0f);
        midGain = factory.params[index++].percentParam("Mid Gain", 2f);
        midFreq = factory.params[index++].floatParam("Mid Freq", 1f, 50f, 1f, false, "", 0, 0.0f);
        hiGain = factory.params[index++].percentParam("Hi Gain", 2f);
        hiFreq = factory.params[index++].floatParam("Hi Freq", 1f, 50f, 1f, false, "", 0, 0.0f);
        if (!compact) {
            solo = factory.params[index].boolParam("Solo");
        }
    }
}
