/*
 * Sets up a limiter module in two parts. Two meter value slots are taken from the processor's
 * paramSlots and share one LimiterCurve for dB conversion. Seven controls are bound to raw outputs
 * starting at an offset chosen by the caller. getParameters wraps the boolean auto gain control in
 * a FloatChoiceProperty, so all seven can be returned as float properties.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Precision Limiter effect with input, output and envelope controls
public final class LimiterEffect extends EffectModuleBase {
	public lorviDex.property2.FloatValue channelA;
	public lorviDex.property2.FloatValue channelB;
	public lorviDex.property.Property<Float> inputParam;
	public lorviDex.property.Property<Float> outputParam;
	public lorviDex.property.Property<Float> squeezeParam;
	public lorviDex.property.Property<Float> kneeParam;
	public lorviDex.property.Property<Boolean> autoGainParam;
	public lorviDex.property.Property<Float> attackParam;
	public lorviDex.property.Property<Float> releaseParam;
	/**
	 * First raw output used by the controls. The caller must pick an offset that keeps slotOffset
	 * through slotOffset + 6 inside rawOutputs.
	 */
	private final int slotOffset;

	public LimiterEffect(EffectProcessor processor, int slotOffset) {
		super(processor);
		this.slotOffset = slotOffset;
	}

	@Override
	public final void initParams() {
		// paramSlots are grouped six per processor index, so for index 2 this reads slots 12 and
		// 13.
		int baseSlot = processor.index * 6;
		channelA = processor.paramSlots[baseSlot];
		channelB = processor.paramSlots[baseSlot + 1];
		// One LimiterCurve is created and given to both slots, so the two channels convert values
		// the same way.
		channelA.owner = new LimiterCurve((byte) 0);
		channelB.owner = channelA.owner;
		inputParam = processor.rawOutputs[slotOffset].floatParam(new lorviDex.params.LinearRange("Input", 0.0f, 18.0f, 0.25f, " dB", 1, 0.0f));
		outputParam = processor.rawOutputs[slotOffset + 1].floatParam(new lorviDex.params.LinearRange("Output", -18.0f, 0.0f, 0.25f, " dB", 1, 0.0f));
		squeezeParam = processor.rawOutputs[slotOffset + 2].floatParam(new lorviDex.params.LinearRange("Squeeze", 0.0f, 100.0f, 1.0f, "", 0, 0.0f));
		kneeParam = processor.rawOutputs[slotOffset + 3].floatParam(new lorviDex.params.LinearRange("Knee", 0.0f, 10.0f, 1.0f, "", 0, 0.0f));
		autoGainParam = processor.rawOutputs[slotOffset + 4].boolParam("Auto gain");
		attackParam = processor.rawOutputs[slotOffset + 5].floatParam(new lorviDex.params.LinearRange("Attack", 0.05f, 1.0f, 0.01f, " ms", 2, 0.0f));
		// Release is the only control on a LogParam, spanning 20 to 2000 ms.
		releaseParam = processor.rawOutputs[slotOffset + 6].floatParam(new lorviDex.params.LogParam("Release", 20.0f, 2000.0f, 100.0f, " ms", 0));
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// Each call builds a new FloatChoiceProperty wrapper around the same boolean property.
		return new lorviDex.property.Property[]{inputParam, outputParam, squeezeParam, kneeParam, new lorviDex.binding2.FloatChoiceProperty(autoGainParam), attackParam, releaseParam};
	}

	@Override
	public final String getName() {
		return "Precision Limiter";
	}

	@Override
	public final String getCategory() {
		return "Dynamics";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_limiter_sm";
	}

	// Converts raw meter values to dB
	static final class LimiterCurve implements lorviDex.range.Context2 {
		private LimiterCurve() {
		}

		LimiterCurve(byte defaultTag) {
			this();
		}

		/**
		 * Divides by -10, so a raw value of -60 becomes 6.0, and positive raw values give negative
		 * results.
		 */
		@Override
		public final float toDb(float value) {
			return value / -10.0f;
		}
	}
}
