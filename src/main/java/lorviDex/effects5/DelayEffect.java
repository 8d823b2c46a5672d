/*
 * Defines a delay effect module whose four controls are bound to the processor's raw outputs 0 to
 * 3 in initParams; getParameters then returns them in output order. The fields stay null until
 * initParams runs, so getParameters must come after it.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Oilcan Delay effect with time, sustain, wobble, and tone parameters
public final class DelayEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> timeParam;
	private lorviDex.property.Property<Float> sustainParam;
	private lorviDex.property.Property<Float> wobbleParam;
	private lorviDex.property.Property<Float> toneParam;

	public DelayEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		lorviDex.binding2.BindingFactory timeOutput = processor.rawOutputs[0];
		lorviDex.range.ConfigurableRange timeRange = new lorviDex.params.LinearRange("TIME", 0.0f, 10.0f, 0.01f, " s", 2, 0.0f);
		// Set before floatParam is called, so the range is already marked fixed when the binding
		// receives it.
		timeRange.fixed = true;
		timeParam = timeOutput.floatParam(timeRange);
		// Sustain, wobble and tone all reuse RackAmpParam, the shared 0 to 10 range, and differ
		// only in label.
		sustainParam = processor.rawOutputs[1].floatParam(new RackAmpEffect.RackAmpParam("SUSTAIN"));
		wobbleParam = processor.rawOutputs[2].floatParam(new RackAmpEffect.RackAmpParam("WOBBLE"));
		toneParam = processor.rawOutputs[3].floatParam(new RackAmpEffect.RackAmpParam("TONE"));
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// Index n of this array is the property bound to rawOutputs[n].
		return new lorviDex.property.Property[]{timeParam, sustainParam, wobbleParam, toneParam};
	}

	@Override
	public final String getName() {
		return "Oilcan Delay";
	}

	@Override
	public final String getCategory() {
		return "Delay";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_oilcan_sm";
	}
}
