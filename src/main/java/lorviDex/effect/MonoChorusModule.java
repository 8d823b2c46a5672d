/*
 * Chorus module that binds host slots 0 to 5 and exposes them in slot order as float properties.
 * getParameters reads the fields that initParams fills, so initParams must run first. Unlike the
 * flanger it has no feedback or width; slot 4 holds a voice-count choice instead.
 */
package lorviDex.effect;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public class MonoChorusModule extends ModuleBase {
    private Property<Float> rate;
    private Property<Float> depth;
    private Property<Float> delayTime;
    private Property<Integer> waveform;
    private Property<Integer> voices;
    private Property<Float> hfDamping;

    public MonoChorusModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        rate = host.slots[ 0].floatParam("Rate" ,  0.05f,  5, 0.05f, false, " Hz", 1, 0f);
        depth = host.slots[ 1].scaledFloatParam("Depth",  1, 10, 0.5f, "", 1, 0f, 1f / 10f);
        delayTime = host.slots[ 2].floatParam("Delay Time",  0, 50, 0.1f, false, " ms", 1, 0f);
        waveform = host.slots[ 3].intParam(TremoloModule.waveformChoices());
        // The set has two entries, One with the numbers 0 and 1 and Two with 1 and 3. Unlike the
        // waveform choices, the two numbers of each entry differ.
        voices = host.slots[ 4].intParam(new ChoiceSet("2 Voices", new Choice[] {
                new Choice("One", 0, 1),
                new Choice("Two", 1, 3),
        }));
        hfDamping = host.slots[ 5].floatParam(new FrequencyParam(500, 20000, 120, "HF Damping"));
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        // IntFloatConverter wraps both integer choices so that they fit the float-typed array.
        return new Property[] { rate, depth, delayTime,
                new IntFloatConverter(waveform), new IntFloatConverter(voices), hfDamping };
    }

    /** @return the effect module name */
    @Override
    public String getName() {
        return "Mono Chorus";
    }

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
