/*
 * Binds fourteen mood filter controls to raw outputs 0 through 13 and returns them in the same
 * order. The labels group them into a filter section (base, type, slope, reso, drive), an envelope
 * section (env, attack, hold, release), a mix, and an LFO section (amount, speed, phase, wave).
 * Several ranges come from parameter classes defined in other effects of this package, so changing
 * those classes also changes these controls.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Mood Filter effect with envelope follower and LFO modulation
public final class MoodFilterEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> baseParam;
	private lorviDex.property.Property<Float> typeParam;
	private lorviDex.property.Property<Float> slopeParam;
	private lorviDex.property.Property<Float> resoParam;
	private lorviDex.property.Property<Float> driveParam;
	private lorviDex.property.Property<Float> envParam;
	private lorviDex.property.Property<Float> attackParam;
	private lorviDex.property.Property<Float> holdParam;
	private lorviDex.property.Property<Float> releaseParam;
	private lorviDex.property.Property<Float> mixParam;
	private lorviDex.property.Property<Float> lfoParam;
	private lorviDex.property.Property<Float> speedParam;
	private lorviDex.property.Property<Float> phaseParam;
	private lorviDex.property.Property<Float> lfoWaveParam;

	public MoodFilterEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		// BaseFrequencyParam keeps this effect as its owner. Its unit argument is empty because
		// the displayed text comes from its own formatValue.
		baseParam = processor.rawOutputs[0].floatParam(new BaseFrequencyParam(this, "BASE", ""));
		// Four labels, listed LP, HP, BP, NOTCH; their order is the order the choice presents.
		typeParam = processor.rawOutputs[1].floatParam(new String[]{"LP", "HP", "BP", "NOTCH"}, "TYPE", 0.0f);
		// Slope offers just two labels, 12 and 24.
		slopeParam = processor.rawOutputs[2].floatParam(new String[]{"12", "24"}, "SLOPE", 0.0f);
		resoParam = processor.rawOutputs[3].floatParam(new RackAmpEffect.RackAmpParam("RESO"));
		driveParam = processor.rawOutputs[4].floatParam(new RackAmpEffect.RackAmpParam("DRIVE"));
		// ENV reuses RoomReverbPreset's feed parameter rather than an inline range.
		envParam = processor.rawOutputs[5].floatParam(new RoomReverbPreset.FeedParam("ENV"));
		attackParam = processor.rawOutputs[6].floatParam(new lorviDex.params.LogParam("ATTACK", 10.0f, 250.0f, 100.0f, " ms", 0));
		holdParam = processor.rawOutputs[7].floatParam(new lorviDex.params.LogParam("HOLD", 1.0f, 500.0f, 100.0f, " ms", 0));
		releaseParam = processor.rawOutputs[8].floatParam(new lorviDex.params.LogParam("RELEASE", 10.0f, 500.0f, 100.0f, " ms", 0));
		// Mix and LFO amount both use DelayReverbPreset's percent parameter.
		mixParam = processor.rawOutputs[9].floatParam(new DelayReverbPreset.PercentParam("MIX"));
		lfoParam = processor.rawOutputs[10].floatParam(new DelayReverbPreset.PercentParam("LFO"));
		// Speed is a LogParam from 0.05 to 20 Hz.
		speedParam = processor.rawOutputs[11].floatParam(new lorviDex.params.LogParam("SPEED", 0.05f, 20.0f, 300.0f, " Hz", 2));
		phaseParam = processor.rawOutputs[12].floatParam(new lorviDex.params.LinearRange("PHASE", 0.0f, 180.0f, 1.0f, "", 0, 0.0f));
		// Seven LFO wave labels, from TRI through RND.
		lfoWaveParam = processor.rawOutputs[13].floatParam(new String[]{"TRI", "SIN", "SAW+", "SAW-", "RMP", "SQU", "RND"}, "LFO WAVE", 0.0f);
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// Index n of this array is the property bound to rawOutputs[n].
		return new lorviDex.property.Property[]{baseParam, typeParam, slopeParam, resoParam, driveParam, envParam, attackParam, holdParam, releaseParam, mixParam, lfoParam, speedParam, phaseParam, lfoWaveParam};
	}

	@Override
	public final String getName() {
		return "Mood Filter";
	}

	@Override
	public final String getCategory() {
		return "Filter";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_mood_sm";
	}
}
