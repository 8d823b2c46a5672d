/*
 * Maps the Stereo Imager onto seven float properties on factory slots 0 to 6: three pan controls,
 * a shelf group of gain, frequency and Q, and an output level. initParams must run before
 * getParameters. getParameters lists the fields in slot order, so an array position matches a slot
 * number.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoImager extends FxParamFactoryBase {
    public StereoImager(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }
    @Override
    public void initParams() {
        // pan, midPan and stereoPan are built with identical arguments apart from the name, so all
        // three behave the same way.
        pan = factory.params[0].floatParam("Pan", -100f, 100f, 2f, false, "", 0, 0.0f);
        midPan = factory.params[1].floatParam("M Pan", -100f, 100f, 2f, false, "", 0, 0.0f);
        stereoPan = factory.params[2].floatParam("St Pan", -100f, 100f, 2f, false, "", 0, 0.0f);
        shelfGain = factory.params[3].floatParam("Shv Gain", 0f, 12f, 0.5f, false, " dB", 1, 0.0f);
        shelfFreq = factory.params[4].floatParam("Shv Freq", 100f, 1000f, 50f, true, " Hz", 0, 0.0f);
        shelfQ = factory.params[5].floatParam("Shv Q", 1f, 10f, 50f, true, "", 2, 0.0f);
        // Slot 6 takes its settings from the shared levelParam builder.
        level = factory.params[6].levelParam("Level");
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                pan, midPan, stereoPan,
                shelfGain, shelfFreq, shelfQ,
                level
        };
    }

    @Override
    public String getName() {
        return "Stereo Imager";
    }

    @Override
    public String getCategory() {
        return "Spartial";
    }

    @Override
    public String getIconName() {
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
