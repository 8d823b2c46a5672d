/*
 * Maps the Precision Limiter onto eight properties on factory slots 0 to 7: six float controls and
 * two on/off switches. initParams builds them and must run before getParameters, which lists them
 * in slot order. The returned array holds only Property<Float>. The two Boolean switches are
 * therefore wrapped in FloatChoiceProperty, so callers reach every control through one float type.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class PrecisionLimiter extends FxParamFactoryBase {
    public PrecisionLimiter(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        inputGain = factory.params[0].floatParam("Input gain", 0f, 18f, 0.5f, false, " dB", 1, 0.0f);
        outGain = factory.params[1].floatParam("Out gain", -18f, 0f, 0.5f, false, " dB", 1, 0.0f);
        squeeze = factory.params[2].percentParam("Squeeze", 2f);
        knee = factory.params[3].floatParam("Knee", 0f, 10f, 1f, false, " dB", 0, 0.0f);
        attack = factory.params[4].floatParam("Attack", 0.05f, 1f, 50f, true, " ms", 2, 0.0f);
        release = factory.params[5].floatParam("Release", 20f, 2000f, 50f, true, " ms", 0, 0.0f);
        // Slots 6 and 7 are Boolean and cannot go into the float array directly, which is why
        // getParameters wraps them.
        stereoLink = factory.params[6].boolParam("Stereo link");
        autoGain = factory.params[7].boolParam("Auto gain");
    }

    @Override
    public Property<Float>[] getParameters() {
        // Each call builds a fresh pair of wrappers, so two calls return different wrapper objects
        // over the same stereoLink and autoGain properties.
        return new Property[]{
                inputGain, outGain, squeeze, knee, attack, release,
                new FloatChoiceProperty(stereoLink),
                new FloatChoiceProperty(autoGain)
        };
    }

    @Override
    public String getName() {
        return "Precision Limiter";
    }

    @Override
    public String getCategory() {
        return "Dynamics";
    }

    @Override
    public String getIconName() {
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
