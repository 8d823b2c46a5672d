/*
 * Maps one Ultimo Comp unit onto six properties on consecutive factory slots starting at
 * compIndex: an on switch, input and output gain, attack, release and a ratio choice. The
 * compIndex and idPrefix passed to the constructor let one factory carry more than one such block.
 * Each block reads its own six slots and prefixes its property names. initParams must run before
 * getParameters, which wraps the switch and the ratio so the array holds only float properties.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class UltimoComp extends FxParamFactoryBase {
    public UltimoComp(X32_FxProcessingFactoryBase processingFactory, int compIndex, String idPrefix) {
        super(processingFactory);
        this.compIndex = compIndex;
        this.idPrefix = idPrefix;
    }

    @Override
    public void initParams() {
        // Slot indices run from compIndex to compIndex + 5, so compIndex + 5 must be a valid index
        // into factory.params.
        active = factory.params[compIndex].boolParam(idPrefix + "Active");
        inGain = factory.params[compIndex + 1].floatParam(idPrefix + "In gain", -48f, 0f, 1f, false, " dB", 0, 0.0f);
        outGain = factory.params[compIndex + 2].floatParam(idPrefix + "Out gain", -48f, 0f, 1f, false, " dB", 0, 0.0f);
        attack = factory.params[compIndex + 3].floatParam(idPrefix + "Attack", 1f, 7f, 0.1f, false, "", 1, 0.0f);
        release = factory.params[compIndex + 4].floatParam(idPrefix + "Release", 1f, 7f, 0.1f, false, "", 1, 0.0f);
        // Ratio offers five labels, from "4" through "All", and reaches the float array through
        // IntFloatConverter.
        ratio = factory.params[compIndex + 5].choiceParam(idPrefix + "Ratio", new String[]{"4", "8", "12", "20", "All"});
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                new FloatChoiceProperty(active), inGain, outGain,
                attack, release, new IntFloatConverter(ratio)
        };
    }

    @Override
    public String getName() {
        return "Ultimo Comp";
    }

    @Override
    public String getCategory() {
        return "Dynamics";
    }

    @Override
    public String getIconName() {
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
