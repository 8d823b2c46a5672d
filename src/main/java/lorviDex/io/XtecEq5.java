/*
 * Maps the Stereo Xtec EQ5 onto nine properties on factory slots 0 to 8. A shared on switch and
 * gain come first, then low, mid and high bands that each pair a frequency choice with a level,
 * then a transformer switch. initParams must run before getParameters. getParameters returns the
 * properties in slot order, wrapping the two switches in FloatChoiceProperty and the three choices
 * in IntFloatConverter so every entry is a float property.
 */
package lorviDex.io;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class XtecEq5 extends FxParamFactoryBase {
    public XtecEq5(X32_FxProcessingFactoryBase processingFactory) {
        super(processingFactory);
    }

    @Override
    public void initParams() {
        active = factory.params[0].boolParam("Active");
        gain = factory.params[1].floatParam("Gain", -12f, 12f, 0.5f, false, " dB", 1, 0.0f);

        loFreq = factory.params[2].choiceParam("Lo Freq", new String[]{"200", "300", "500", "700", "1000"});
        loBoost = factory.params[3].floatParam("Lo Boost", 0f, 10f, 0.1f, false, "", 1, 0.0f);

        // Mid Freq offers eleven labels. Its first four repeat Lo Freq's, and "1.5" to "5" also
        // appear in Hi Freq, so one label can sit at a different index in each band. For example,
        // "2" is index 6 here but index 1 in Hi Freq.
        midFreq = factory.params[4].choiceParam("Mid Freq", new String[]{"200", "300", "500", "700", "1", "1.5", "2", "3", "4", "5", "7"});
        midCut = factory.params[5].floatParam("Mid Cut", 0f, 10f, 0.1f, false, "", 1, 0.0f);

        hiFreq = factory.params[6].choiceParam("Hi Freq", new String[]{"1.5", "2", "3", "4", "5"});
        hiBoost = factory.params[7].floatParam("Hi Boost", 0f, 10f, 0.1f, false, "", 1, 0.0f);
        transformer = factory.params[8].boolParam("Transformer");
    }

    @Override
    public Property<Float>[] getParameters() {
        return new Property[]{
                new FloatChoiceProperty(active), gain,
                new IntFloatConverter(loFreq), loBoost,
                new IntFloatConverter(midFreq), midCut,
                new IntFloatConverter(hiFreq), hiBoost,
                new FloatChoiceProperty(transformer)
        };
    }

    @Override
    public String getName() {
        return "Stereo Xtec EQ5";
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
    public Property<Integer> loFreq;
    public Property<Float> loBoost;

    // Mid
    public Property<Integer> midFreq;
    public Property<Float> midCut;

    // High
    public Property<Integer> hiFreq;
    public Property<Float> hiBoost;

    public Property<Boolean> transformer;
}
