/*
 * Flange module binding bank slots 0 to 5, 11 and 12. Mode starts on its first option and emu type
 * on index 1. getParameters reports the controls in slot order, with choices wrapped in
 * IntFloatConverter and switches in FloatChoiceProperty.
 */
package lorviDex.fxmodule2;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;

public final class FlangeModule extends EffectModule {
    public Property<Float> depth;
    public Property<Integer> emuType;
    public Property<Float> manualSpeed;
    public Property<Integer> mode;
    public Property<Float> regenerate;
    public Property<Float> speed;
    public Property<Boolean> stereoSpread;
    public Property<Boolean> stereoSplit;

    public FlangeModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        this.mode = this.bank.params[0].choiceParam("Mode", new String[]{"Sine", "M", "W", "Saw", "Manual"}, 0);
        this.stereoSplit = this.bank.params[1].boolParam("Stereo split");
        this.speed = this.bank.params[2].floatParam("Speed");
        this.depth = this.bank.params[3].floatParam("Depth");
        this.stereoSpread = this.bank.params[4].boolParam("Stereo spread");
        this.regenerate = this.bank.params[5].floatParam("Regenerate");
        // Emu type sits on slot 11, after slots 6 to 10, which this module leaves unbound.
        this.emuType = this.bank.params[11].choiceParam("Emu type", new String[]{"Ambient", "Vintage", "Wild"}, 1);
        // ManualSpeedParam maps raw 0 to 256 onto 0 to 1 and reads its range in reverse. Raw 64 is
        // normalized 0.25 and looks up the value at 0.75.
        this.manualSpeed = this.bank.params[12].floatParam(new ManualSpeedParam(this, ""));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{new IntFloatConverter(this.mode), new FloatChoiceProperty(this.stereoSplit), this.speed, this.depth, new FloatChoiceProperty(this.stereoSpread), this.regenerate, new IntFloatConverter(this.emuType), this.manualSpeed};
    }

    @Override
    public final String getName() {
        return "Flange";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
