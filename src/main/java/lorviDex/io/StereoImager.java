package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

/**
 * Parameter set for the stereo imager: seven values mapped one-to-one onto processing slots 0 to
 * 6.
 */
public final class StereoImager extends FxParamFactoryBase {
    public StereoImager(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }
    @Override
    public void defineParameters() {
        // Each field takes the slot at its own position in getParameters, so a slot index and its
        // array position must change together.
        pan = fxProcessing.paramSlots[0].rangeParam("Pan", -100f, 100f, 2f, false, "", 0, 0.0f);
        midPan = fxProcessing.paramSlots[1].rangeParam("M Pan", -100f, 100f, 2f, false, "", 0, 0.0f);
        stereoPan = fxProcessing.paramSlots[2].rangeParam("St Pan", -100f, 100f, 2f, false, "", 0, 0.0f);
        shelfGain = fxProcessing.paramSlots[3].rangeParam("Shv Gain", 0f, 12f, 0.5f, false, " dB", 1, 0.0f);
        shelfFreq = fxProcessing.paramSlots[4].rangeParam("Shv Freq", 100f, 1000f, 50f, true, " Hz", 0, 0.0f);
        shelfQ = fxProcessing.paramSlots[5].rangeParam("Shv Q", 1f, 10f, 50f, true, "", 2, 0.0f);
        level = fxProcessing.paramSlots[6].levelParam("Level");
    }

    @Override
    public Property<Float>[] getParameters() {
        // A new array is built on every call, and its entries are null until defineParameters has
        // run.
        return new Property[]{
                pan, midPan, stereoPan,
                shelfGain, shelfFreq, shelfQ,
                level
        };
    }

    @Override
    public String getDisplayName() {
        return "Stereo Imager";
    }

    @Override
    public String getCategory() {
        return "Spartial";
    }

    @Override
    public String getFxId() {
        return "xm32_fx_52";
    }

    public Property<Float> pan;
    public Property<Float> midPan;
    public Property<Float> stereoPan;
    public Property<Float> shelfGain;
    public Property<Float> shelfFreq;
    public Property<Float> shelfQ;
    public Property<Float> level;
}
