/*
 * Defines the Velvet Imager module over five slots: three float properties on slots 0 to 2, a
 * two-way mode choice on slot 3 and a boolean Deep on slot 4. It implements ConverterHolder and
 * passes itself to choiceParam for the mode slot. getParameters wraps mode in an IntFloatConverter
 * and deep in a FloatChoiceProperty, so all five sit in one array in slot order.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.range.ConverterHolder;
import lorviDex.range.ParameterRange;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;
import lorviDex.params.LinearRange;
import lorviDex.property.Property;

public final class VelvetImager extends EffectModuleBase implements ConverterHolder {
    private Property<Float> width;
    private Property<Float> stereo;
    private Property<Float> gain;
    private Property<Integer> mode;
    private Property<Boolean> deep;

    public VelvetImager(EffectProcessor processor) {
        super(processor);
    }

    @Override
    public Property<Float>[] getParameters() {
        // New converter and wrapper objects are built on each call; the fields must already be set
        // by initParams or the wrappers receive null.
        return new Property[]{width, stereo, gain, new IntFloatConverter(mode), new FloatChoiceProperty(deep)};
    }

    @Override
    public void initParams() {
        width = processor.rawOutputs[0].floatParam(new LinearRange("Width", -1.0f, 1.0f, 0.01f, "", 2, 0.5f));
        stereo = processor.rawOutputs[1].floatParam(new LinearRange("Stereo", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
        gain = processor.rawOutputs[2].floatParam(new LinearRange("Gain", -6.0f, 6.0f, 0.25f, " dB", 2, 0.5f));
        mode = processor.rawOutputs[3].choiceParam(new String[]{"K-STEREO", "VELVET"}, this);
        deep = processor.rawOutputs[4].boolParam("Deep");
    }

    @Override
    public String getName() {
        return "Velvet Imager";
    }

    @Override
    public String getCategory() {
        return "Spartial";
    }

    @Override
    public String getIconName() {
        return "wing_fx_v-img_sm";
    }

    @Override
    public ParameterRange getConverter() {
        // A new ChoiceSet is built on each call; it lists K-Stereo then Velvet, the same order as
        // the name array passed to choiceParam for slot 3.
        return new ChoiceSet("Mode", new Choice[]{new Choice("K-Stereo", 0, 0), new Choice("Velvet", 1, 1)});
    }
}
