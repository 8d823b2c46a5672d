/*
 * Exposes one Body control, which initParams binds to raw output slot 0 and getParameters returns
 * alone. The field is public, so other code can read the bound property directly after initParams.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.params.LinearRange;
import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

public final class BodyResonatorPreset extends EffectModuleBase {
    public Property<Float> type;

    public BodyResonatorPreset(EffectProcessor eff) {
        super(eff);
    }

    @Override
    public final void initParams() {
        // Until this runs, type stays null and getParameters would return an array holding null.
        type = processor.rawOutputs[0].floatParam(new LinearRange("Body", 0, 100, 1, "", 0, 0));
    }

    @Override
    public final Property<Float>[] getParameters() {
        return new Property[]{type};
    }

    @Override
    public final String getName() {
        return "Bodyrez";
    }

    @Override
    public final String getCategory() {
        return "Spartial";
    }


    @Override
    public final String getIconName() {
        return "wing_fx_body_sm";
    }
}
