/*
 * Maps the Stereo Xtec EQ1 onto eleven properties on factory slots 0 to 10. These are a shared on
 * switch and gain, a low band, a high band, an attenuation selector and a transformer switch.
 * initParams must run before getParameters. getParameters lists the properties in slot order and
 * wraps them so every entry is a Property<Float>: the two switches go through FloatChoiceProperty
 * and the three label choices through IntFloatConverter.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class XtecEq1 extends FxParamFactoryBase {
    public XtecEq1(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        active = factory.params[0].boolParam("Active");
        gain = factory.params[1].floatParam("Gain", -12f, 12f, 0.5f, false, " dB", 1, 0.0f);

        loBoost = factory.params[2].floatParam("Lo Boost", 0f, 10f, 0.1f, false, "", 1, 0.0f);
        // The Lo Freq, Hi Freq and Att Select label lists are written inline, so their lengths are
        // fixed here at four, seven and three.
        loFreq = factory.params[3].choiceParam("Lo Freq", new String[]{"20", "30", "60", "100"});
        loAtt = factory.params[4].floatParam("Lo Att", 0f, 10f, 0.1f, false, "", 1, 0.0f);

        hiWidth = factory.params[5].floatParam("Hi Width", 0f, 10f, 0.1f, false, "", 1, 0.0f);
        hiBoost = factory.params[6].floatParam("Hi Boost", 0f, 10f, 0.1f, false, "", 1, 0.0f);
        hiFreq = factory.params[7].choiceParam("Hi Freq", new String[]{"3k", "4k", "5k", "8k", "10k", "12k", "16k"});
        hiAtt = factory.params[8].floatParam("Hi Att", 0f, 10f, 0.1f, false, "", 1, 0.0f);

        attSelect = factory.params[9].choiceParam("Att Select", new String[]{"5k", "10k", "20k"});
        transformer = factory.params[10].boolParam("Transformer");
    }

    @Override
    public Property<Float>[] getParameters() {
        // Wrappers are built fresh on each call. The array order must stay in slot order for
        // positions to match slots.
        return new Property[]{
                new FloatChoiceProperty(active), gain,
                loBoost, new IntFloatConverter(loFreq), loAtt,
                hiWidth, hiBoost, new IntFloatConverter(hiFreq), hiAtt,
                new IntFloatConverter(attSelect), new FloatChoiceProperty(transformer)
        };
    }

    @Override
    public String getName() {
        return "Stereo Xtec EQ1";
    }

    @Override
    public String getCategory() {
        return "EQ";
    }

    @Override
    public String getIconName() {
        return "xm32_fx_33";
    }

    // Shared
    public Property<Boolean> active;
    public Property<Float> gain;

    // Low
    public Property<Float> loBoost;
    public Property<Integer> loFreq;
    public Property<Float> loAtt;

    // High
    public Property<Float> hiWidth;
    public Property<Float> hiBoost;
    public Property<Integer> hiFreq;
    public Property<Float> hiAtt;

    public Property<Integer> attSelect;
    public Property<Boolean> transformer;
}
