/*
 * Binds six chorus controls to consecutive entries of the shared config.params table, slots 206 to
 * 211, and sets a coder on each factory before creating its property from it. Every field stays
 * null until initParams assigns it, so initParams must run before getParameters. getParameters
 * then hands the properties out in display order, which is not the slot order.
 */
package lorviDex.effects6;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceSet;
import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class ChorusEffect extends EffectBase {
    private Property<Float> depth;
    private Property<Float> voices;
    private Property<Float> loCut;
    private Property<Float> speed;
    private Property<Integer> waveform;
    private Property<Float> diff;

    public ChorusEffect(ReverbAlgorithm config) {
        super(config);
    }

    @Override
    public final void initParams() {
        BindingFactory speed = config.params[206];
        speed.coder = Coders.doubleCoder;
        // Speed and Lo-Cut are the two slots given doubleCoder; the other four use intCoder. Speed
        // is also the only plain floatParam here that passes true.
        this.speed = speed.floatParam("Speed", 0.05f, 16f, 50f, true, " Hz", 2, 0f);

        BindingFactory depth = config.params[207];
        depth.coder = Coders.intCoder;
        this.depth = depth.floatParam("Depth", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory voices = config.params[208];
        voices.coder = Coders.intCoder;
        this.voices = voices.floatParam("Voices", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory waveform = config.params[209];
        waveform.coder = Coders.intCoder;
        // Each Choice pairs its label with an index from 0 to 3 and a stored value equal to that
        // index.
        this.waveform = waveform.intParam(new ChoiceSet("Waveform", new Choice[]{
                new Choice("Triangle", 0, 0),
                new Choice("Sine", 1, 1),
                new Choice("Step Tri", 2, 2),
                new Choice("Random", 3, 3)
        }));

        BindingFactory diff = config.params[210];
        diff.coder = Coders.intCoder;
        this.diff = diff.floatParam("Diff", 0f, 99f, 1f, false, "", 0, 0f);

        BindingFactory loCut = config.params[211];
        loCut.coder = Coders.doubleCoder;
        this.loCut = loCut.floatParam(new FrequencyParam("Lo-Cut", 20f, 20000f));
    }

    @Override
    public final Property<Float>[] getParameters() {
        // Waveform is an Integer property, so a new IntFloatConverter wraps it on each call to fit
        // the Float array. The order here is depth, voices, lo-cut, speed, waveform, diff, while
        // the slot order is speed, depth, voices, waveform, diff, lo-cut.
        return new Property[] {depth, voices, loCut, speed, new IntFloatConverter(waveform), diff};
    }

    @Override
    public final String getName() {
        return "Chorus";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
