/*
 * Binds three pitch fix controls to raw outputs 0 to 2 and twelve unnamed boolean toggles to
 * outputs 3 to 14. getParameters returns only the three float controls, so the toggles can be
 * reached only through the public toggles field.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Pitch Fix effect with speed, amount, and A4 pitch controls
public final class PitchFixEffect extends EffectModuleBase {
	public lorviDex.property.Property<Float> speedParam;
	public lorviDex.property.Property<Float> amountParam;
	public lorviDex.property.Property<Float> a4PitchParam;
	public lorviDex.property.Property<Boolean>[] toggles;

	public PitchFixEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		speedParam = processor.rawOutputs[0].floatParam(new lorviDex.params.LinearRange("SPEED", 1.0f, 100.0f, 1.0f, "", 0, 0.5f));
		amountParam = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("AMOUNT", 0.0f, 100.0f, 1.0f, "", 0, 0.0f));
		// A4 pitch spans 410 to 470.
		a4PitchParam = processor.rawOutputs[2].floatParam(new lorviDex.params.LinearRange("A4 PITCH", 410.0f, 470.0f, 0.1f, "", 1, 0.5f));

		toggles = new lorviDex.property.Property[12];
		for (int i = 0; i < toggles.length; i++) {
			// Toggle i sits at output i + 3, directly after the three float controls, so the last
			// toggle uses output 14.
			toggles[i] = processor.rawOutputs[i + 3].boolParam(null, 0, 1);
		}
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// The twelve toggles are left out of this array.
		return new lorviDex.property.Property[]{speedParam, amountParam, a4PitchParam};
	}

	@Override
	public final String getName() {
		return "Pitch Fix";
	}

	@Override
	public final String getCategory() {
		return "Pitch";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_pcorr_sm";
	}
}
