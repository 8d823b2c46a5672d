package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * One compressor section whose six parameters occupy consecutive slots starting at compIndex.
 */
public final class UltimoComp extends FxParamFactoryBase {
    /**
     * compIndex must leave room for six slots; paramSlots needs at least compIndex + 6 entries, or
     * defineParameters throws ArrayIndexOutOfBoundsException.
     */
    public UltimoComp(X32_FxProcessingFactoryBase processingFactory, int compIndex, String idPrefix) {
        super(processingFactory);
        this.compIndex = compIndex;
        this.idPrefix = idPrefix;
    }

    @Override
    public void defineParameters() {
        // idPrefix is put in front of every name, so a prefix of "A " gives "A Active", which lets
        // two sections be told apart.
        active = fxProcessing.paramSlots[compIndex].switchParam(idPrefix + "Active");
        inGain = fxProcessing.paramSlots[compIndex + 1].rangeParam(idPrefix + "In gain", -48f, 0f, 1f, false, " dB", 0, 0.0f);
        outGain = fxProcessing.paramSlots[compIndex + 2].rangeParam(idPrefix + "Out gain", -48f, 0f, 1f, false, " dB", 0, 0.0f);
        attack = fxProcessing.paramSlots[compIndex + 3].rangeParam(idPrefix + "Attack", 1f, 7f, 0.1f, false, "", 1, 0.0f);
        release = fxProcessing.paramSlots[compIndex + 4].rangeParam(idPrefix + "Release", 1f, 7f, 0.1f, false, "", 1, 0.0f);
        // Ratio offers five labels, and the last one is not a number.
        ratio = fxProcessing.paramSlots[compIndex + 5].choiceParam(idPrefix + "Ratio", new String[]{"4", "8", "12", "20", "All"});
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                new FloatChoiceProperty(active), inGain, outGain,
                attack, release, new IntFloatConverter(ratio)
        };
    }

    @Override
    public String getDisplayName() {
        return "Ultimo Comp";
    }

    @Override
    public String getCategory() {
        return "Dynamics";
    }

    @Override
    public String getFxId() {
        return "wing_fx_76la_sm";
    }

    private final String idPrefix;
    private final int compIndex;

    public Property<Boolean> active;
    public Property<Float> inGain;
    public Property<Float> outGain;
    public Property<Float> attack;
    public Property<Float> release;
    public Property<Integer> ratio;
}
