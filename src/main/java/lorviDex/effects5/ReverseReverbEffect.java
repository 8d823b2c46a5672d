/*
 * Binds eight reverse reverb controls to raw outputs 0 to 7 and returns them in that order. Four
 * controls reuse HallReverbEffect parameter classes that differ from their field names: modeParam
 * holds a PredelayParam, shapeParam a DiffusionParam, diffusionParam a LoCutParam, and hiFreqParam
 * a HiCutParam given the label HI FREQ.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Reverse Reverb effect with rise, decay, shape, spread, and diffusion controls
public final class ReverseReverbEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> modeParam;
	private lorviDex.property.Property<Float> riseParam;
	private lorviDex.property.Property<Float> decayParam;
	private lorviDex.property.Property<Float> shapeParam;
	private lorviDex.property.Property<Float> spreadParam;
	private lorviDex.property.Property<Float> diffusionParam;
	private lorviDex.property.Property<Float> hiFreqParam;
	private lorviDex.property.Property<Float> hiGainParam;

	public ReverseReverbEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		modeParam = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
		riseParam = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("RISE", 0.0f, 50.0f, 1.0f, "", 0, 0.0f));
		// Decay is short here, a LogParam from 0.14 to 1 s.
		decayParam = processor.rawOutputs[2].floatParam(new lorviDex.params.LogParam("DECAY", 0.14f, 1.0f, 100.0f, " s", 2));
		shapeParam = processor.rawOutputs[3].floatParam(new HallReverbEffect.DiffusionParam());
		spreadParam = processor.rawOutputs[4].floatParam(new lorviDex.params.LinearRange("SPREAD", 0.0f, 100.0f, 1.0f, "", 0, 0.0f));
		diffusionParam = processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
		hiFreqParam = processor.rawOutputs[6].floatParam(new HallReverbEffect.HiCutParam("HI FREQ"));
		// Hi gain only cuts, from -30 to 0 dB.
		hiGainParam = processor.rawOutputs[7].floatParam(new lorviDex.params.LinearRange("HI GAIN", -30.0f, 0.0f, 0.5f, " dB", 1, 0.0f));
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// Order matches rawOutputs indices 0 to 7.
		return new lorviDex.property.Property[]{modeParam, riseParam, decayParam, shapeParam, spreadParam, diffusionParam, hiFreqParam, hiGainParam};
	}

	@Override
	public final String getName() {
		return "Reverse Reverb";
	}

	@Override
	public final String getCategory() {
		return "Reverb";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_reverse_sm";
	}
}
