/*
 * Ultra Enhancer effect module in the Spartial category. Its parameters start at a caller-chosen
 * raw output and come in two layouts. The full layout maps thirteen outputs: five FeedParam levels
 * and pans, three gain levels, a GAIN from -12 to 12 dB, a SOLO boolean, and three frequency or Q
 * controls. The compact layout drops GAIN and SOLO and adds an unlabelled link toggle at the end,
 * for twelve outputs. getParameters mirrors whichever layout initParams built and skips the fields
 * left null.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;
import java.util.ArrayList;

public final class UltraEnhancerEffect extends EffectModuleBase {
    /**
     * Set at construction. It decides whether gain and solo or linkSwitch get bound, so one of
     * these two groups always stays null after initParams.
     */
    private final boolean compact;
    /**
     * First raw output used. With an offset of 10, the full layout occupies outputs 10 to 22 and
     * the compact layout outputs 10 to 21.
     */
    private final int channelOffset;
    private Property<Float> stereoLevel;
    private Property<Float> lmfSpread;
    private Property<Float> monoLevel;
    private Property<Float> stereoPan;
    private Property<Float> monoPan;
    private Property<Float> bassGain;
    private Property<Float> midGain;
    private Property<Float> highGain;
    private Property<Float> gain;
    private Property<Boolean> solo;
    private Property<Float> bassFreq;
    private Property<Float> midQ;
    private Property<Float> highFreq;
    private Property<Boolean> linkSwitch;

    public UltraEnhancerEffect(EffectProcessor effectProcessor, int channelOffset, boolean compact) {
        super(effectProcessor);
        this.channelOffset = channelOffset;
        this.compact = compact;
    }

    @Override
    public final void initParams() {
        // Parameters occupy consecutive outputs from the channel offset; the compact layout has no gain and solo
        int index = this.channelOffset;
        this.stereoLevel = this.processor.rawOutputs[index++].floatParam(new RoomReverbPreset.FeedParam("ST LVL"));
        this.lmfSpread = this.processor.rawOutputs[index++].floatParam(new RoomReverbPreset.FeedParam("LMF SPRD"));
        this.monoLevel = this.processor.rawOutputs[index++].floatParam(new RoomReverbPreset.FeedParam("MONO LVL"));
        this.stereoPan = this.processor.rawOutputs[index++].floatParam(new RoomReverbPreset.FeedParam("ST PAN"));
        this.monoPan = this.processor.rawOutputs[index++].floatParam(new RoomReverbPreset.FeedParam("MONO PAN"));
        this.bassGain = this.processor.rawOutputs[index++].floatParam(new CommonParams.LevelParam("BASS GAIN"));
        this.midGain = this.processor.rawOutputs[index++].floatParam(new CommonParams.LevelParam("MID GAIN"));
        this.highGain = this.processor.rawOutputs[index++].floatParam(new CommonParams.LevelParam("HIGH GAIN"));
        if (!this.compact) {
            this.gain = this.processor.rawOutputs[index++].floatParam(new LinearRange("GAIN", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
            this.solo = this.processor.rawOutputs[index++].boolParam("SOLO");
        }
        // Counting from offset 0, BASS FREQ lands on output 10 in the full layout, after GAIN and
        // SOLO take 8 and 9, but on output 8 in the compact layout.
        this.bassFreq = this.processor.rawOutputs[index++].floatParam(new LinearRange("BASS FREQ", 1.0f, 50.0f, 1.0f, "", 0, 0.0f));
        this.midQ = this.processor.rawOutputs[index++].floatParam(new LinearRange("MID Q", 1.0f, 50.0f, 1.0f, "", 0, 0.0f));
        this.highFreq = this.processor.rawOutputs[index++].floatParam(new LinearRange("HIGH FREQ", 1.0f, 50.0f, 1.0f, "", 0, 0.0f));
        if (this.compact) {
            // index is not incremented here because the link toggle is the final slot, at
            // offset+11 in the compact layout.
            this.linkSwitch = this.processor.rawOutputs[index].boolParam(null, 0, 1);
        }
    }

    @Override
    public final Property<Float>[] getParameters() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.stereoLevel);
        arrayList.add(this.lmfSpread);
        arrayList.add(this.monoLevel);
        arrayList.add(this.stereoPan);
        arrayList.add(this.monoPan);
        arrayList.add(this.bassGain);
        arrayList.add(this.midGain);
        arrayList.add(this.highGain);
        // The null checks test the fields rather than compact, so the result follows what
        // initParams actually bound: 13 entries in the full layout and 12 in the compact one.
        Property propertyFloat = this.gain;
        if (propertyFloat != null) {
            arrayList.add(propertyFloat);
        }
        Property<Boolean> propertyBoolean = this.solo;
        if (propertyBoolean != null) {
            arrayList.add(new FloatChoiceProperty(propertyBoolean));
        }
        arrayList.add(this.bassFreq);
        arrayList.add(this.midQ);
        arrayList.add(this.highFreq);
        if (this.linkSwitch != null) {
            arrayList.add(new FloatChoiceProperty(this.linkSwitch));
        }
        // toArray with a presized array fills that array in list order and returns it.
        return (Property[]) arrayList.toArray(new Property[arrayList.size()]);
    }

    @Override
    public final String getName() {
        return "Ultra Enhancer";
    }

    @Override
    public final String getCategory() {
        return "Spartial";
    }

    @Override
    public final String getIconName() {
        return "wing_fx_enhance_sm";
    }
}
