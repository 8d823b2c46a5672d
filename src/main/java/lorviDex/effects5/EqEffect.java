/*
 * Binds twelve EQ controls to raw outputs 0 through 11: a mix level, an overall gain and ten band
 * gains labelled 31 up to 16k. initParams builds each binding from an inline LinearRange.
 * getParameters returns the stored properties in the same order as their output slots, so a
 * property's array index equals its raw output index. The fields stay null until initParams runs,
 * so it must be called first.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// EQ effect with mix and gain parameters and multiple frequency bands
public final class EqEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> mixParam;
	private lorviDex.property.Property<Float> gainParam;
	private lorviDex.property.Property<Float> band31Gain;
	private lorviDex.property.Property<Float> band63Gain;
	private lorviDex.property.Property<Float> band125Gain;
	private lorviDex.property.Property<Float> band250Gain;
	private lorviDex.property.Property<Float> band500Gain;
	private lorviDex.property.Property<Float> band1kGain;
	private lorviDex.property.Property<Float> band2kGain;
	private lorviDex.property.Property<Float> band4kGain;
	private lorviDex.property.Property<Float> band8kGain;
	private lorviDex.property.Property<Float> band16kGain;

	public EqEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		// Mix runs from 0 to 125 percent, so the top of its range is above 100.
		mixParam = processor.rawOutputs[0].floatParam(new lorviDex.params.LinearRange("MIX", 0.0f, 125.0f, 1.0f, " %", 0, 0.0f));
		// The overall gain and every band gain below use the same symmetric -12 to +12 dB range,
		// which puts 0 dB at the midpoint.
		gainParam = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("GAIN", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		// Band outputs follow the band labels in rising order: output 2 is the 31 band and output
		// 11 the 16k band. Inserting a band here would shift every later output index.
		band31Gain = processor.rawOutputs[2].floatParam(new lorviDex.params.LinearRange("31", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band63Gain = processor.rawOutputs[3].floatParam(new lorviDex.params.LinearRange("63", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band125Gain = processor.rawOutputs[4].floatParam(new lorviDex.params.LinearRange("125", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band250Gain = processor.rawOutputs[5].floatParam(new lorviDex.params.LinearRange("250", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band500Gain = processor.rawOutputs[6].floatParam(new lorviDex.params.LinearRange("500", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band1kGain = processor.rawOutputs[7].floatParam(new lorviDex.params.LinearRange("1k", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band2kGain = processor.rawOutputs[8].floatParam(new lorviDex.params.LinearRange("2k", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band4kGain = processor.rawOutputs[9].floatParam(new lorviDex.params.LinearRange("4k", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band8kGain = processor.rawOutputs[10].floatParam(new lorviDex.params.LinearRange("8k", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
		band16kGain = processor.rawOutputs[11].floatParam(new lorviDex.params.LinearRange("16k", -12.0f, 12.0f, 0.1f, " dB", 1, 0.0f));
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// The array order mirrors output indices 0 to 11, so index n is the property bound to
		// rawOutputs[n].
		return new lorviDex.property.Property[]{mixParam, gainParam, band31Gain, band63Gain, band125Gain, band250Gain, band500Gain, band1kGain, band2kGain, band4kGain, band8kGain, band16kGain};
	}

	@Override
	public final String getName() {
		return "Pia";
	}

	@Override
	public final String getCategory() {
		return "EQ";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_pia_sm";
	}
}
