/*
 * Phaser module that binds host slots 0 to 6 and exposes them in slot order as float properties.
 * getParameters reads the fields that initParams fills, so initParams must run first. Unlike the
 * flanger and the mod delay, waveform sits on slot 2, and slots 3 and 4 hold a notch frequency and
 * an integer order.
 */
package lorviDex.effect;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.params.LinearRange;
import lorviDex.params.FrequencyParam;
import lorviDex.property.Property;

public final class PhaserModule extends ModuleBase {
    private Property<Float> rate;
    private Property<Float> depth;
    private Property<Integer> waveform;
    private Property<Float> notchFreq;
    private Property<Integer> order;
    private Property<Float> feedback;
    private Property<Float> width;

    public PhaserModule(EffectSet effectSet) {
        super(effectSet);
    }

    @Override
    public final void initParams() {
        rate = host.slots[ 0].floatParam("Rate" , 0.02f, 10, 0.05f, false, " Hz", 1, 0f);
        depth = host.slots[ 1].scaledFloatParam("Depth",  1, 10, 0.5f, "", 1, 0f, 1f / 10f);
        waveform = host.slots[ 2].intParam(TremoloModule.waveformChoices());
        notchFreq = host.slots[ 3].floatParam(new FrequencyParam(500, 2000, 100, "Notch Freq"));
        // Order is an integer range from 2 to 12 in steps of 1.
        order = host.slots[ 4].intParam(new LinearRange(2, 12, 1, "Order"));
        // Bipolar feedback, -100 to 100 %, with the same remaining arguments as the flanger's
        // feedback.
        feedback = host.slots[ 5].scaledFloatParam("Feedback", -100, 100, 1, " %", 0, 0.5f, -1f);
        width = host.slots[ 6].floatParam("Width", 0f, 0.7f, 0.1f, false, "", 0, 0f);
    }

    @Override @SuppressWarnings("unchecked")
    public final Property<Float>[] getParameters() {
        // IntFloatConverter wraps the waveform and order properties, which are integers, so that
        // they fit the array.
        return new Property[] { rate, depth, new IntFloatConverter(waveform),
                notchFreq, new IntFloatConverter(order), feedback, width };
    }

    /** @return the effect module name */
    @Override
    public final String getName() {
        return "Phaser";
    }

    /** @return the module category */
    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
