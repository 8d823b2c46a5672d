/*
 * Binds six flanger controls to config.params slots 213 to 218, setting each factory's coder
 * before creating its property. initParams must run before getParameters, because the fields are
 * only assigned there. Speed and Pre delay use doubleCoder; the rest use intCoder.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public final class FlangerEffect extends EffectBase {
    private Property<Float> depth;
    private Property<Float> regen;
    private Property<Float> speed;
    private Property<Integer> waveform;
    private Property<Float> preDelay;
    private Property<Float> phase;

    public FlangerEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        BindingFactory speed = config.params[213];
        speed.coder = Coders.doubleCoder;
        this.speed = speed.floatParam("Speed", 0.05f, 16f, 50f, true, " Hz", 2, 0f);

        BindingFactory depth = config.params[214];
        depth.coder = Coders.intCoder;
        this.depth = depth.floatParam("Depth", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory regen = config.params[215];
        regen.coder = Coders.intCoder;
        // Regen is the only control here with a negative start, -99 to 99, matching PhaserEffect's
        // Regen.
        this.regen = regen.floatParam("Regen", -99f, 99f, 1f, false, "", 0, 0f);

        BindingFactory waveform = config.params[216];
        waveform.coder = Coders.intCoder;
        // Same four waveform choices as the chorus and phaser, with indexes 0 to 3 equal to their
        // stored values.
        this.waveform = waveform.intParam(new ChoiceSet("Waveform", new Choice[]{
                new Choice("Triangle", 0, 0),
                new Choice("Sine", 1, 1),
                new Choice("Step Tri", 2, 2),
                new Choice("Random", 3, 3)
        }));

        BindingFactory preDelay = config.params[217];
        preDelay.coder = Coders.doubleCoder;
        this.preDelay = preDelay.floatParam("Pre delay", 0f, 20f, 0.05f, false, " ms", 2, 0f);

        BindingFactory phase = config.params[218];
        phase.coder = Coders.intCoder;
        this.phase = phase.floatParam("Phase", 0f, 180f, 1f, false, "Deg", 0, 0f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        // The display order puts pre delay first and speed fourth, unlike the slot order. A fresh
        // IntFloatConverter wraps the Integer waveform property on each call so it fits the Float
        // array.
        return new Property[] {preDelay, depth, regen, speed, new IntFloatConverter(waveform), phase};
    }

    @Override
    public final String getName() {
        return "Flanger";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
