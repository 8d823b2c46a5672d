package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Limiter parameters on slots 0 to 7; the last two are on/off switches.
 */
public final class PrecisionLimiter extends FxParamFactoryBase {
    public PrecisionLimiter(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void defineParameters() {
        inputGain = fxProcessing.paramSlots[0].rangeParam("Input gain", 0f, 18f, 0.5f, false, " dB", 1, 0.0f);
        outGain = fxProcessing.paramSlots[1].rangeParam("Out gain", -18f, 0f, 0.5f, false, " dB", 1, 0.0f);
        squeeze = fxProcessing.paramSlots[2].percentParam("Squeeze", 2f);
        knee = fxProcessing.paramSlots[3].rangeParam("Knee", 0f, 10f, 1f, false, " dB", 0, 0.0f);
        // Attack is the only range here that starts below 1, running from 0.05 to 1 ms.
        attack = fxProcessing.paramSlots[4].rangeParam("Attack", 0.05f, 1f, 50f, true, " ms", 2, 0.0f);
        release = fxProcessing.paramSlots[5].rangeParam("Release", 20f, 2000f, 50f, true, " ms", 0, 0.0f);
        // Switches produce Property<Boolean>, so they are kept in separately typed fields.
        stereoLink = fxProcessing.paramSlots[6].switchParam("Stereo link");
        autoGain = fxProcessing.paramSlots[7].switchParam("Auto gain");
    }

    @Override
    public Property<Float>[] getParameters() {
        // The array is typed Property<Float>, so the two Boolean switches are wrapped in
        // FloatChoiceProperty, and a new wrapper is created on every call.
        return new Property[]{
                inputGain, outGain, squeeze, knee, attack, release,
                new FloatChoiceProperty(stereoLink),
                new FloatChoiceProperty(autoGain)
        };
    }

    @Override
    public String getDisplayName() {
        return "Precision Limiter";
    }

    @Override
    public String getCategory() {
        return "Dynamics";
    }

    @Override
    public String getFxId() {
        return "xm32_fx_38";
    }

    public Property<Float> inputGain;
    public Property<Float> outGain;
    public Property<Float> squeeze;
    public Property<Float> knee;
    public Property<Float> attack;
    public Property<Float> release;

    public  Property<Boolean> stereoLink;
    public  Property<Boolean> autoGain;
}
