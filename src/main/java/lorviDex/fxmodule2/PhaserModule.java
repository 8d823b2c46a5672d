/*
 * Phaser module binding bank slots 1, 2, 7 and 12 to 15. Both stage counts use one option list and
 * start on index 1, which is "4". getParameters follows slot order, wrapping the three choices in
 * IntFloatConverter.
 */
package lorviDex.fxmodule2;

import lorviDex.binding2.IntFloatConverter;
import lorviDex.fx.EffectBank;
import lorviDex.fx.EffectModule;
import lorviDex.property.Property;

public final class PhaserModule extends EffectModule {
    public Property<Float> depth;
    public Property<Float> mixResonance;
    public Property<Integer> mode;
    public Property<Float> offset;
    public Property<Integer> phasingStages;
    public Property<Float> rate;
    public Property<Integer> resonanceStages;

    public PhaserModule(EffectBank effectBank) {
        super(effectBank);
    }

    @Override
    public final void initParams() {
        // Slot 0 is left unbound by this module.
        this.mode = this.bank.params[1].choiceParam("Mode", new String[]{"Mono", "Split"}, 0);
        // Rate and mix resonance take identical arguments: 1 to 20 in 0.1 steps.
        this.rate = this.bank.params[2].floatParam("Rate", 1.0f, 20.0f, 0.1f, false, "", 1, 0.0f);
        this.mixResonance = this.bank.params[7].floatParam("Mix Resonance", 1.0f, 20.0f, 0.1f, false, "", 1, 0.0f);
        String[] strArr = {"2", "4", "6", "8", "10", "12"};
        this.resonanceStages = this.bank.params[12].choiceParam("Resonance stages", strArr, 1);
        this.phasingStages = this.bank.params[13].choiceParam("Phasing stages", strArr, 1);
        // Depth spans 0 to 512 and offset 3 to 360, both in whole steps.
        this.depth = this.bank.params[14].floatParam("Depth", 0.0f, 512.0f, 1.0f, false, "", 0, 0.0f);
        this.offset = this.bank.params[15].floatParam("Offset", 3.0f, 360.0f, 1.0f, false, "", 0, 0.0f);
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{new IntFloatConverter(this.mode), this.rate, this.mixResonance, new IntFloatConverter(this.resonanceStages), new IntFloatConverter(this.phasingStages), this.depth, this.offset};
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
