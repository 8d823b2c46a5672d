/*
 * Maps the Vintage Reverb onto ten properties on factory slots 0 to 9, two of which, vintage and
 * front/rear, are Boolean switches. initParams must run before getParameters. getParameters lists
 * all ten in slot order and wraps the two switches in FloatChoiceProperty, so the array holds only
 * float properties.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class VintageReverb extends FxParamFactoryBase {
    public VintageReverb(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        predelay = factory.params[0].floatParam("Predelay", 0f, 120f, 2f, false, " ms", 0, 0.0f);

        // Decay is the only call here that takes floatParam's ninth true argument.
        decay = factory.params[1].floatParam("Decay", 0.4f, 4.5f, 0.1f, false, " s", 1, 0.0f, true);

        modulate = factory.params[2].percentParam("Modulate", 2f);
        vintage = factory.params[3].boolParam("Vintage");
        frontRear = factory.params[4].boolParam("Front/Rear");
        level = factory.params[5].levelParam("Level");
        // Lo cut comes from the shared loCutParam builder, while hi cut is spelled out in Hz with
        // 10000f and 20000f. AmbienceReverb, by contrast, uses hiCutParam for its hi cut.
        loCut = factory.params[6].loCutParam("Lo Cut");
        hiCut = factory.params[7].floatParam("Hi Cut", 10000f, 20000f, 50f, true, " Hz", 0, 0.0f);

        loMulti = factory.params[8].floatParam("Lo Multi", 0.5f, 2f, 50f, true, "", 1, 0.0f);
        hiMulti = factory.params[9].floatParam("Hi Multi", 0.25f, 1f, 50f, true, "", 1, 0.0f);
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                predelay, decay, modulate,
                new FloatChoiceProperty(vintage), new FloatChoiceProperty(frontRear),
                level, loCut, hiCut, loMulti, hiMulti
        };
    }

    @Override
    public String getName() {
        return "Vintage Reverb";
    }

    @Override
    public String getCategory() {
        return "Reverb";
    }

    @Override
    public String getIconName() {
        return "xm32_fx_6";
    }

    public Property<Float> predelay;
    public Property<Float> decay;
    public Property<Float> modulate;
    public Property<Boolean> vintage;
    public Property<Boolean> frontRear;
    public Property<Float> level;
    public Property<Float> loCut;
    public Property<Float> hiCut;
    public Property<Float> loMulti;
    public Property<Float> hiMulti;
}
