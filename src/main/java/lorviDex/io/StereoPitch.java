/*
 * Maps the Stereo Pitch effect onto six float properties on factory slots 0 to 5: semitones,
 * cents, a delay, low and high cuts, and a mix. initParams must run before getParameters, which
 * returns the properties in slot order.
 */
package lorviDex.io;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoPitch extends FxParamFactoryBase {
    public StereoPitch(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        semitones = factory.params[0].floatParam("Semi", -12f, 12f, 1f, false, "", 0, 0.0f);
        cents = factory.params[1].floatParam("Cents", -50f, 50f, 1f, false, "", 0, 0.0f);
        delay = factory.params[2].floatParam("Delay", 1f, 500f, 50f, true, " ms", 1, 0.0f);

        // Lo cut uses the shared loCutParam builder, but hi cut is spelled out with floatParam and
        // a kHz unit. The two cuts therefore get their scales from different places.
        loCut = factory.params[3].loCutParam("Lo Cut");
        hiCut = factory.params[4].floatParam("HiCut", 2f, 20f, 50f, true, " kHz", 1, 0.0f);
        mix = factory.params[5].percentParam("Mix", 2f);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                semitones, cents, delay,
                loCut, hiCut,
                mix
        };
    }

    @Override
    public String getName() {
        return "Stereo Pitch";
    }

    @Override
    public String getCategory() {
        return "Pitch";
    }

    @Override
    public String getIconName() {
        return "xm32_fx_59";
    }

    public Property<Float> semitones;
    public Property<Float> cents;
    public Property<Float> delay;
    public Property<Float> loCut;
    public Property<Float> hiCut;
    public Property<Float> mix;
}
