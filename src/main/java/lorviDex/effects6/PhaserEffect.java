/*
 * Binds five phaser controls to config.params slots 220 to 224, setting each factory's coder
 * before creating its property. Only Speed uses doubleCoder. Fields remain null until initParams
 * runs, so it must come before getParameters.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;

public final class PhaserEffect extends EffectBase {
    private Property<Float> depth;
    private Property<Float> regen;
    private Property<Float> speed;
    private Property<Integer> waveform;
    private Property<Integer> stages;

    public PhaserEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        BindingFactory speed = config.params[220];
        speed.coder = Coders.doubleCoder;
        this.speed = speed.floatParam("Speed", 0.05f, 16f, 50f, true, " Hz", 2, 0f);

        BindingFactory depth = config.params[221];
        depth.coder = Coders.intCoder;
        this.depth = depth.floatParam("Depth", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory regen = config.params[222];
        regen.coder = Coders.intCoder;
        // Regen spans -99 to 99 and Depth spans 0 to 99.
        this.regen = regen.floatParam("Regen", -99f, 99f, 1f, false, "", 0, 0f);

        BindingFactory waveform = config.params[223];
        waveform.coder = Coders.intCoder;
        this.waveform = waveform.intParam(new ChoiceSet("Waveform", new Choice[] {
                new Choice("Triangle", 0, 0),
                new Choice("Sine", 1, 1),
                new Choice("Step Tri", 2, 2),
                new Choice("Random", 3, 3)
        }));

        BindingFactory stages = config.params[224];
        stages.coder = Coders.intCoder;
        // The Stages indexes run 0 to 2, but their stored values are 4, 8 and 12, matching the
        // labels. Unlike in Waveform, index and value differ here.
        this.stages = stages.intParam(new ChoiceSet("Stages", new Choice[]{
                new Choice("4", 0, 4),
                new Choice("8", 1, 8),
                new Choice("12", 2, 12)
        }));
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Both Integer properties, waveform and stages, get a new IntFloatConverter on each call
        // so they fit the Float array.
        return new Property[] {depth, regen, speed, new IntFloatConverter(waveform), new IntFloatConverter(stages)};
    }

    @Override
    public final String getName() {
        return "Phaser";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
