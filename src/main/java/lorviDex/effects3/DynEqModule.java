/*
 * Builds a four-band dynamic equaliser over parameter slots 0 to 34 of an effect bank. Each band
 * takes one slot from each of seven groups of four, at group start plus band index, and the module
 * itself takes slots 32 to 34. getParameters flattens every band into seven entries and then
 * appends the three global controls. The nested scales convert normalised positions to raw words
 * centred on 0x8000 in steps of 16. DynEqBand also serves the response display, mapping frequency
 * and gain onto the plot's axes.
 */
package lorviDex.effects3;

import lorviDex.fx.EffectBank;
import lorviDex.binding2.FloatChoiceProperty;
import lorviDex.binding2.IntFloatConverter;
import lorviDex.choice.Choice;
import lorviDex.filter.BandHandle;
import lorviDex.filter.BandResponse;
import lorviDex.filters.FilterResponse;
import lorviDex.ah.GeometryUtils;
import lorviDex.property.Property;
import lorviDex.property2.FloatValue;
import lorviDex.range.ParameterRange;
import lorviDex.range.ParameterSet;
import lorviDex.range.UnitRange;
import lorviDex.choice.ChoiceSet;
import lorviDex.params.FrequencyParam;
import lorviDex.range.TableRange;

public final class DynEqModule extends ModuleBase {

	public Property<Float> outputGain; // 33
	public Property<Boolean> bypass; // 32
	public Property<Boolean> cascade; // 34
	public DynEqBand[] bands;

	public DynEqModule(EffectBank ef) {
		super(ef);
	}

	@Override
	public final void initParams() {
		// The band index is also the offset inside each group of four slots, so more than four
		// bands would run into the next group.
		bands = new DynEqBand[4];
		// One ratio scale instance is shared by the attack property of all four bands.
		DynEqRatioScale ratScale = new DynEqRatioScale();
		for(int i = 0; i < bands.length; i++)
			bands[i] = new DynEqBand(ef, i, ratScale);

		bypass = ef.params[32].boolParam("Bypass");
		cascade = ef.params[34].boolParam("Cascade");
		outputGain = ef.params[33].floatParam(new TrimScale(this, " dB"));
	}

	@Override
	@SuppressWarnings({ "cast", "unchecked" })
	public final Property<Float>[] getParameters() {
		int i = 0;
		// Seven entries per band plus three globals: 7 * 4 + 3 = 31.
		Property<Float>[] r = new Property[7 * bands.length + 3];
		while(i < bands.length) {
			DynEqBand b = bands[i];
			// This order (frequency, attack, threshold, gain, fast, mode, enabled) fixes each
			// band's position in the exposed list.
			Property<Float>[] s = (Property<Float>[]) (new Property[] { b.frequency, b.attack,
					b.threshold, b.gain, new FloatChoiceProperty(b.fast),
					new IntFloatConverter(b.mode), new FloatChoiceProperty(b.enabled) });
			// Band i fills r[7i] to r[7i+6]; for example, band 2 fills indices 14 to 20.
			System.arraycopy(s, 0, r, i * s.length, s.length);
			i++;
		}
		// i jumps to 28, so bypass goes to 28, cascade to 29 and output gain to 30.
		r[i = r.length - 3] = new FloatChoiceProperty(bypass);
		r[++i] = new FloatChoiceProperty(cascade);
		r[++i] = outputGain;
		return (Property<Float>[]) r;
	}

	@Override
	public final String getName() {
		return "DynEQ 4";
	}

	@Override
	public final String getCategory() {
		return "Dynamics";
	}

	/**
	 * Band gain scale from -12 to +12 dB in half-dB steps. The raw word counts half-dB steps up
	 * from the minimum, times 16, plus 0x8000.
	 */
	static final class DynEqGainScale extends UnitRange {

		public DynEqGainScale() {
			super(-12, 12, 1f / 2, 1, " dB");
			// The scale starts at the normalised midpoint.
			value = 0.5f;
		}

		@Override
		public final float fromNormalized(float nat) {
			// Worked example: if lookup yields 0 dB, then (0 + 12) * 2 = 24 steps, 24 << 4 = 384,
			// and 0x8000 + 384 = 33152.
			return ((int) ((lookup(nat) - min) * 2) << 4) + 0x8000;
		}

		@Override
		public final float toNormalized(float raw) {
			// Subtraction binds tighter than the shift, so this is (raw - 0x8000) >> 4. For
			// example, 33152 gives 24 steps, 24 / 2 = 12, and 12 + min = 0 dB.
			return interpolateValue(((int) raw - 0x8000 >> 4) / 2f + min);
		}

		@Override
		public final String getLabel() {
			return "Gain";
		}
	}

	/**
	 * Table scale whose entries come from GeometryUtils.attenuation(5, x) over the listed
	 * arguments; it is attached to each band's attack property. A normalised position picks table
	 * index round(dat * maxIndex), and that index is stored as 0x8000 + index * 16 - 1.
	 */
	static final class DynEqRatioScale extends TableRange {

		public DynEqRatioScale() {
			super(new float[] { (float) GeometryUtils.attenuation(5, 0.1111111119389534),
					(float) GeometryUtils.attenuation(5, 0.15000000596046448),
					(float) GeometryUtils.attenuation(5, 0.1666666716337204),
					(float) GeometryUtils.attenuation(5, 0.20000000298023224),
					(float) GeometryUtils.attenuation(5, 0.25),
					(float) GeometryUtils.attenuation(5, 0.2800000011920929),
					(float) GeometryUtils.attenuation(5, 0.3333333432674408),
					(float) GeometryUtils.attenuation(5, 0.3799999952316284),
					(float) GeometryUtils.attenuation(5, 0.44999998807907104),
					(float) GeometryUtils.attenuation(5, 0.550000011920929),
					(float) GeometryUtils.attenuation(5, 0.6200000047683716),
					(float) GeometryUtils.attenuation(5, 0.6666666865348816),
					(float) GeometryUtils.attenuation(5, 0.699999988079071),
					(float) GeometryUtils.attenuation(5, 0.75),
					(float) GeometryUtils.attenuation(5, 0.7799999713897705),
					(float) GeometryUtils.attenuation(5, 0.800000011920929),
					(float) GeometryUtils.attenuation(5, 0.8600000143051147),
					(float) GeometryUtils.attenuation(5, 0.8799999952316284),
					(float) GeometryUtils.attenuation(5, 0.8999999761581421),
					(float) GeometryUtils.attenuation(5, 0.9399999976158142),
					(float) GeometryUtils.attenuation(5, 0.9700000286102295),
					(float) GeometryUtils.attenuation(5, 1.0),
					(float) GeometryUtils.attenuation(5, 1.0499999523162842),
					(float) GeometryUtils.attenuation(5, 1.100000023841858),
					(float) GeometryUtils.attenuation(5, 1.1200000047683716),
					(float) GeometryUtils.attenuation(5, 1.2000000476837158),
					(float) GeometryUtils.attenuation(5, 1.2699999809265137),
					(float) GeometryUtils.attenuation(5, 1.399999976158142),
					(float) GeometryUtils.attenuation(5, 1.5),
					(float) GeometryUtils.attenuation(5, 1.7000000476837158),
					(float) GeometryUtils.attenuation(5, 1.899999976158142),
					(float) GeometryUtils.attenuation(5, 2.0999999046325684),
					(float) GeometryUtils.attenuation(5, 2.25) });
		}

		@Override
		public final float fromNormalized(float dat) {
			return (Math.round(dat * maxIndex) << 4) + 0x8000 - 1;
		}

		@Override
		public final float toNormalized(float raw) {
			// Undoes the -1 from fromNormalized. Index 0 is stored as 32767: (-1 >> 4) is -1, plus
			// 1 gives 0. Index k is stored as 32767 + 16k, which floors back to k - 1, plus 1
			// gives k.
			return (((int) raw - 0x8000 >> 4) + 1) / maxIndex;
		}
	}

	/**
	 * One band of the equaliser. It owns its seven parameter properties and a sidechain meter, and
	 * it serves them both to the parameter list and to the band-response display.
	 */
	public static final class DynEqBand implements BandHandle, BandResponse.ResponseProvider {

		private final FloatValue sidechain;
		public final Property<Float> attack, gain, threshold, frequency;
		public final int index;
		public final Property<Integer> mode;
		public final Property<Boolean> enabled, fast;

		public DynEqBand(EffectBank ef, int i, ParameterRange ratScale) {
			index = i;
			// Bands 0 to 3 read meters 7 to 10.
			sidechain = ef.getMeter(i + 7);

			attack = ef.params[i].floatParam(ratScale);
			frequency = ef.params[4 + i].floatParam(new FrequencyParam(40, 18000));
			gain = ef.params[8 + i].floatParam(new DynEqGainScale());
			threshold = ef.params[12 + i].floatParam("Thr", -50, 18, 0.5f, false, " dB", 1, 1);

			mode = ef.params[16 + i]
					.intParam(new ChoiceSet("Mode", new Choice[] { new Choice("Above", 0, 0),
							new Choice("Below", 1, 1) }));
			fast = ef.params[20 + i].boolParam("Fast9");
			enabled = ef.params[24 + i].boolParam("On");
		}

		@Override
		public final boolean applyProcessing(FilterResponse r, float[] gainSeg, int idx, boolean adapt) {
			// renderBand is called whatever the On switch says; the return value only reports that
			// switch.
			BandResponse.renderBand(this, r, gainSeg, this);
			return enabled.getValue().booleanValue();
		}

		@Override
		public final float readLevel(ParameterSet s, int effect) {
			ParameterRange scl = frequency.getConverter();
			// Raw frequency becomes a normalised position through its converter, then a natural
			// value through lookup, and finally a position on the parameter set's pan axis through
			// panRange.
			return s.panRange.interpolateValue(scl.lookup(scl.toNormalized(frequency.getValue().floatValue())));
		}

		@Override
		public final float readPan(ParameterSet s, int effect) {
			// Inverts normalised gain, so higher gain gives a smaller value; for example, 0.75
			// gives 0.25.
			return 1 - gain.getConverter().toNormalized(gain.getValue().floatValue());
		}

		@Override
		public final Property<Boolean> getEnabled() {
			return enabled;
		}

		@Override
		public final Property<Float> getFrequency() {
			return frequency;
		}

		@Override
		public final Property<Float> getGain() {
			return gain;
		}

		@Override
		public final Property<Float> getQ() {
			return attack;
		}

		@Override
		public final String getLabel() {
			return "Band " + (1 + index);
		}

		@Override
		public final String getShortLabel() {
			return "B " + (1 + index);
		}

		@Override
		public final void apply() {
			// 33152 is 0x8000 + 24 * 16, which DynEqGainScale decodes as 24 half-dB steps above
			// -12, that is 0 dB.
			gain.setValue(33152f, this);
		}

		@Override
		public final float bandLevel(int effect) {
			float v = gain.getConverter().toNormalized(gain.getValue().floatValue());
			// Normalised gain at or above the midpoint gives 1; anything below gives 2.8.
			return v >= 0.5f ? 1 : 2.8f;
		}

		@Override
		public final float bandOffset(int effect) {
			return 0;
		}

		@Override
		public final Property<Integer> getType() {
			return null;
		}

		@Override
		public final int bandCount() {
			return 0;
		}
	}
}
