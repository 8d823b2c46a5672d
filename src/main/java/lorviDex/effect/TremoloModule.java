/*
 * Tremolo module that binds host slots 0 to 3 and exposes them as float properties in slot order;
 * initParams must run before getParameters. It also supplies the waveform choice set that the
 * flanger, chorus, phaser, mod delay and auto sweep filter reuse.
 */
package lorviDex.effect;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.property.Property;

public final class TremoloModule extends ModuleBase {
    private Property<Float> rate;
    private Property<Float> depth;
    private Property<Integer> waveform;
    private Property<Float> width;

    public TremoloModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        rate = host.slots[ 0].floatParam("Rate" ,  0.02f, 10, 0.05f, false, " Hz", 1, 0f);
        depth = host.slots[ 1].scaledFloatParam("Depth",  1, 10, 0.5f, "", 1, 0f, 1f / 10f);
        waveform = host.slots[ 2].intParam(waveformChoices());
        width = host.slots[ 3].floatParam("Width", 0f, 0.7f, 0.1f, false, "", 0, 0f);
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        // IntFloatConverter wraps the integer waveform so that it fits the float-typed array.
        return new Property[] { rate, depth, new IntFloatConverter(waveform), width };
    }

    /**
     * Builds a new ChoiceSet on each call, so every caller gets its own instance. It is
     * package-private, so only classes in this package can call it. The five shapes take indices 0
     * to 4, and the two numbers of each entry are equal.
     */
    static ChoiceSet waveformChoices() {
        return new ChoiceSet("Waveform", new Choice[] {
                new Choice("Sine"     , 0, 0),
                new Choice("Square"   , 1, 1),
                new Choice("Triangle" , 2, 2),
                new Choice("Saw"      , 3, 3),
                new Choice("Reverse Saw" , 4, 4),
        });
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Tremolo";
    }

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
