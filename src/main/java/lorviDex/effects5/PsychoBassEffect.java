/*
 * Binds four bass enhancer controls to raw outputs 0 to 3: two dB levels, a crossover frequency
 * and a solo switch. getParameters returns them in output order and wraps the boolean solo in a
 * FloatChoiceProperty so it fits the float property array.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Psycho Bass enhancer with intensity, bass gain, and crossover controls
public final class PsychoBassEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> intensityParam;
	private lorviDex.property.Property<Float> bassGainParam;
	private lorviDex.property.Property<Float> crossoverParam;
	private lorviDex.property.Property<Boolean> soloParam;

	public PsychoBassEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		// Intensity runs from -24 to +6 dB, while bass gain on the next line only cuts, from -60
		// to 0 dB.
		intensityParam = processor.rawOutputs[0].floatParam(new lorviDex.params.LinearRange("INTENSITY", -24.0f, 6.0f, 0.5f, " dB", 1, 0.0f));
		bassGainParam = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("BASS GAIN", -60.0f, 0.0f, 0.5f, " dB", 1, 0.0f));
		// The crossover is a LogParam from 32 to 200 Hz.
		crossoverParam = processor.rawOutputs[2].floatParam(new lorviDex.params.LogParam("X/O FREQ", 32.0f, 200.0f, 50.0f, " Hz", 0));
		soloParam = processor.rawOutputs[3].boolParam("SOLO");
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		return new lorviDex.property.Property[]{intensityParam, bassGainParam, crossoverParam, new lorviDex.binding2.FloatChoiceProperty(soloParam)};
	}

	@Override
	public final String getName() {
		return "Psycho Bass";
	}

	@Override
	public final String getCategory() {
		return "Misc";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_p-bass_sm";
	}
}
