/*
 * Binds a flanger to nine parameter slots: the LFO shape and emulation choices, speeds, stereo
 * switches, depth and regeneration. getParameters exposes eight of them as floats, using
 * IntFloatConverter for the choices and FloatChoiceProperty for the switches. Manual speed uses
 * the nested linear scale. initParams must run before getParameters.
 */
package lorviDex.effects3;

import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.property.Property;
import lorviDex.range.ParameterRange;
import lorviDex.room.RoomModule;
import lorviDex.text.StringCodec;

public final class FlangerModule extends ModuleBase {

	private Property<Float> manualSpeed; // 12
	private Property<Boolean> stereoSplit, stereoSpread; // 1, 4
	private Property<Integer> emulation; // 11
	private Property<Float> lfoSpeed; // 2
	private Property<Integer> lfoShape; // 0
	private Property<Float> regenerate; // 5
	private Property<Float> depth; // 3

	public FlangerModule(RoomModule ef) {
		super(ef);
	}

	@Override
	public final void initParams() {
		lfoShape = ef.params[0]
				.choiceParam("LFO", new String[] { "Sine", "Half top sine", "Half bottom sine", "Triangle",
						"Manual" }, 0);
		lfoSpeed = ef.params[2].floatParam("LFO speed");
		manualSpeed = ef.params[12].floatParam(new FlangerSpeedScale());

		stereoSplit = ef.params[1].boolParam("Stereo split");
		stereoSpread = ef.params[4].boolParam("Stereo spread");

		depth = ef.params[3].floatParam("Depth");
		regenerate = ef.params[5].floatParam("Regenerate");

		// Emulation starts at index 1, "Vintage".
		emulation = ef.params[11].choiceParam("Emulation", new String[] { "Ambient", "Vintage", "Wild" }, 1);
	}

	@Override
	public final Property<Float>[] getParameters() {
		int i = 0;
		@SuppressWarnings("unchecked")
		Property<Float>[] r = new Property[8];
		r[i++] = new IntFloatConverter(lfoShape);
		r[i++] = lfoSpeed;
		r[i++] = manualSpeed;

		r[i++] = new FloatChoiceProperty(stereoSplit);
		r[i++] = new FloatChoiceProperty(stereoSpread);

		r[i++] = depth;
		r[i++] = regenerate;
		r[i++] = new IntFloatConverter(emulation);
		return r;
	}

	@Override
	public final String getName() {
		return "Flanger";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

	/** Linear scale: the raw value is the normalized value times 256. */
	public static final class FlangerSpeedScale extends ParameterRange {

		FlangerSpeedScale() {
			// The step passed to the base range is 1/256.
			super(1f / (1 << 8));
		}

		@Override
		public final String format(float v) {
			return formatValue(v) + " ms";
		}

		@Override
		public final String formatValue(float v) {
			// Shows the value times 256 with no decimals; for example, 0.5 shows as "128", and
			// format appends " ms".
			return StringCodec.format(0 + (v * (1 << 8)), 0, false);
		}

		@Override
		public final float fromNormalized(float nat) {
			// fromNormalized and lookup both multiply by 256, while toNormalized and
			// interpolateValue both divide by it, so raw and natural values are the same number.
			return 0 + (nat * (1 << 8));
		}

		@Override
		public final String getLabel() {
			return "Manual speed";
		}

		@Override
		public final float toNormalized(float v) {
			return 1f * v / (1 << 8);
		}

		@Override
		public final float interpolateValue(float n) {
			// Inverse of lookup: 128 gives 0.5.
			return n * (1f / (1 << 8));
		}

		@Override
		public final float lookup(float norm) {
			return 0 + (norm * (1 << 8));
		}
	}
}
