/*
 * Builds the seven controls of an ambience reverb from slots 127 to 133 of the algorithm's shared
 * parameter array and exposes them in a fixed order. initParams must run before getParameters,
 * because the fields stay null until it does. Five controls are integer-coded and take a name, a
 * range and a unit. The two cut controls are double-coded and built from FrequencyParam over 1000
 * to 20000.
 */
package lorviDex.effects6;

import lorviDex.codec2.Coders;
import lorviDex.fxmodule.ReverbAlgorithm;
import lorviDex.binding2.BindingFactory;
import lorviDex.property.Property;
import lorviDex.params.FrequencyParam;

public final class AmbienceReverb extends EffectBase {

	public AmbienceReverb(ReverbAlgorithm algorithm) {
		super(algorithm);
	}

	/**
	 * Each of these fields is null until initParams fills it from its slot.
	 */
	private Property<Float> preDelay;
	private Property<Float> size;
	private Property<Float> shape;
	private Property<Float> spread;
	private Property<Float> rtHighCut;
	private Property<Float> highCut;
	private Property<Float> diffusion;

	@Override
	public final void initParams() {
		BindingFactory preDelaySlot = this.config.params[127];
		// The coder is set on the slot before the property is built, so the property is created on
		// a slot that already carries its encoding.
		preDelaySlot.coder = Coders.intCoder;
		this.preDelay = preDelaySlot.floatParam("Pre Dly", 0.0f, 100.0f, 1.0f, false, " ms", 0, 0f);
		BindingFactory sizeSlot = this.config.params[128];
		sizeSlot.coder = Coders.intCoder;
		this.size = sizeSlot.floatParam("Size", 4.0f, 16.0f, 1.0f, false, "m", 0, 0f);
		BindingFactory diffusionSlot = this.config.params[129];
		diffusionSlot.coder = Coders.intCoder;
		this.diffusion = diffusionSlot.floatParam("Diff", 1.0f, 99.0f, 1.0f, false, "", 0, 0f);
		BindingFactory shapeSlot = this.config.params[130];
		shapeSlot.coder = Coders.intCoder;
		this.shape = shapeSlot.floatParam("Shape", 1.0f, 64.0f, 1.0f, false, "", 0, 0f);
		BindingFactory spreadSlot = this.config.params[131];
		spreadSlot.coder = Coders.intCoder;
		this.spread = spreadSlot.floatParam("Spread", 1.0f, 99.0f, 1.0f, false, "", 0, 0f);
		BindingFactory rtHighCutSlot = this.config.params[132];
		rtHighCutSlot.coder = Coders.doubleCoder;
		this.rtHighCut = rtHighCutSlot.floatParam(new FrequencyParam("RT HC", 1000.0f, 20000.0f));
		BindingFactory highCutSlot = this.config.params[133];
		highCutSlot.coder = Coders.doubleCoder;
		this.highCut = highCutSlot.floatParam(new FrequencyParam("High Cut", 1000.0f, 20000.0f));
	}

	@Override
	public final Property<Float>[] getParameters() {
		return new Property[] { this.preDelay, this.size, this.shape, this.spread, this.rtHighCut, this.highCut,
				this.diffusion };
	}

	@Override
	public final String getName() {
		return "Ambience";
	}

	@Override
	public final String getCategory() {
		return "Reverb";
	}
}
