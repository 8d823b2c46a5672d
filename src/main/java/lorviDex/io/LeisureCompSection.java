package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * One compressor section of five consecutive slots from offset; prefix goes before each label.
 */
public final class LeisureCompSection {
    private final X32_FxProcessingFactoryBase factory;
    private final int offset;
    private final String prefix;

    public Property<Boolean> active;
    public Property<Float> gain;
    public Property<Float> peak;
    public Property<Integer> mode;
    public Property<Float> outGain;

    public LeisureCompSection(final X32_FxProcessingFactoryBase factory, final int offset, final String prefix) {
        this.factory = factory;
        this.offset = offset;
        this.prefix = prefix;
    }

    public void initParameters() {
        active = factory.params[offset].boolParam(prefix + "Active");
        gain = factory.params[offset + 1].percentParam(prefix + "Gain", 2f);
        peak = factory.params[offset + 2].percentParam(prefix + "Peak", 2f);
        mode = factory.params[offset + 3].choiceParam(prefix + "Mode", new String[] { "Comp", "Limit" });
        outGain = factory.params[offset + 4].floatParam(prefix + "Out gain", -18f, 6f, 0.5f, false, " dB", 1, 0.75f);
    }

    /**
     * Entries follow slot order; the switch and the choice are wrapped to read as floats.
     */
    public Property<Float>[] getParameters() {
        return new Property[] { new FloatChoiceProperty(active), gain, peak, new IntFloatConverter(mode), outGain };
    }
}
