/*
 * Binds eight amp controls and a cabinet switch to raw outputs 0 to 8 and returns them in that
 * order, with the switch wrapped in a FloatChoiceProperty. Every float control uses the nested
 * RackAmpParam, a 0 to 10 LinearRange. Other effects in this package also use RackAmpParam, so
 * changing its range changes their controls too.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Rack Amp effect with various gain and EQ parameters
public final class RackAmpEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> preampParam;
	private lorviDex.property.Property<Float> buzzParam;
	private lorviDex.property.Property<Float> punchParam;
	private lorviDex.property.Property<Float> crunchParam;
	private lorviDex.property.Property<Float> driveParam;
	private lorviDex.property.Property<Float> outGainParam;
	private lorviDex.property.Property<Float> lowEqParam;
	private lorviDex.property.Property<Float> highEqParam;
	private lorviDex.property.Property<Boolean> cabSimParam;

	public RackAmpEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		// Preamp and out gain pass a dB unit; the other controls use the one-argument constructor,
		// which supplies an empty unit.
		preampParam = processor.rawOutputs[0].floatParam(new RackAmpParam("PREAMP", " dB"));
		buzzParam = processor.rawOutputs[1].floatParam(new RackAmpParam("BUZZ"));
		punchParam = processor.rawOutputs[2].floatParam(new RackAmpParam("PUNCH"));
		crunchParam = processor.rawOutputs[3].floatParam(new RackAmpParam("CRUNCH"));
		driveParam = processor.rawOutputs[4].floatParam(new RackAmpParam("DRIVE"));
		outGainParam = processor.rawOutputs[5].floatParam(new RackAmpParam("OUT GAIN", " dB"));
		lowEqParam = processor.rawOutputs[6].floatParam(new RackAmpParam("LOW EQ"));
		highEqParam = processor.rawOutputs[7].floatParam(new RackAmpParam("HIGH EQ"));
		// Cab sim is the only boolean control and takes the last output.
		cabSimParam = processor.rawOutputs[8].boolParam("CAB SIM");
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		return new lorviDex.property.Property[]{preampParam, buzzParam, punchParam, crunchParam, driveParam, outGainParam, lowEqParam, highEqParam, new lorviDex.binding2.FloatChoiceProperty(cabSimParam)};
	}

	@Override
	public final String getName() {
		return "Rack Amp";
	}

	@Override
	public final String getCategory() {
		return "Guitar";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_rackamp_sm";
	}

	// Parameter for Rack Amp controls (0-10 range)
	public static final class RackAmpParam extends lorviDex.params.LinearRange {
		public RackAmpParam(String name) {
			this(name, "");
		}

		public RackAmpParam(String name, String unit) {
			super(name, 0.0f, 10.0f, 0.1f, unit, 1, 0.0f);
		}
	}
}
