/*
 * Chorus module binding bank slots 0 to 5, 8 and 9, leaving 6 and 7 unbound. Its four choices
 * start at their first option. getParameters lists the four float controls first and wraps each
 * choice in IntFloatConverter, so the array holds only float properties.
 */
package lorviDex.fxmodule2;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;

public final class ChorusModule extends EffectModule {
    public Property<Float> depth;
    public Property<Integer> lfoMode;
    public Property<Integer> lfoShape;
    public Property<Float> panDepth;
    public Property<Float> panSpeed;
    public Property<Float> rate;
    public Property<Integer> stereoMode;
    public Property<Integer> voices;

    public ChorusModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        this.lfoShape = this.bank.params[0].choiceParam("LFO", new String[]{"Sine", "Rect"}, 0);
        // Slots 0 and 1 both carry the label "LFO": the first picks the wave shape and the second
        // whether the LFO is split, so the label alone does not tell them apart.
        this.lfoMode = this.bank.params[1].choiceParam("LFO", new String[]{"Mono", "LFO split"}, 0);
        this.rate = this.bank.params[2].floatParam("Rate");
        this.depth = this.bank.params[3].floatParam("Depth");
        this.stereoMode = this.bank.params[4].choiceParam("St mode", new String[]{"Mono", "Wide"}, 0);
        this.voices = this.bank.params[5].choiceParam("Voices", new String[]{"Mono", "Multi voice"}, 0);
        this.panSpeed = this.bank.params[8].floatParam("Pan speed");
        // Pan depth uses a percent scale relabelled "Pan depth".
        this.panDepth = this.bank.params[9].floatParam(new PanDepthParam(this));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{this.rate, this.depth, this.panSpeed, this.panDepth, new IntFloatConverter(this.lfoShape), new IntFloatConverter(this.lfoMode), new IntFloatConverter(this.stereoMode), new IntFloatConverter(this.voices)};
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
