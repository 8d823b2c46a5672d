/*
 * Binds twelve phaser controls to raw outputs 0 through 11, each built from an inline range rather
 * than a shared parameter class. getParameters returns them in output order. Speed and the three
 * envelope timings use LogParam, and the other controls use LinearRange. The fields stay null
 * until initParams runs, so getParameters must follow it.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Phaser effect with LFO modulation and various phaser parameters
public final class PhaserEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> speedParam;
	private lorviDex.property.Property<Float> phaseParam;
	private lorviDex.property.Property<Float> waveParam;
	private lorviDex.property.Property<Float> rangeParam;
	private lorviDex.property.Property<Float> depthParam;
	private lorviDex.property.Property<Float> envModParam;
	private lorviDex.property.Property<Float> attackParam;
	private lorviDex.property.Property<Float> holdParam;
	private lorviDex.property.Property<Float> releaseParam;
	private lorviDex.property.Property<Float> mixParam;
	private lorviDex.property.Property<Float> stagesParam;
	private lorviDex.property.Property<Float> resoParam;

	public PhaserEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		// Speed spans 0.05 to 5 Hz on a LogParam.
		speedParam = processor.rawOutputs[0].floatParam(new lorviDex.params.LogParam("SPEED", 0.05f, 5.0f, 200.0f, " Hz", 2));
		phaseParam = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("PHASE", 0.0f, 180.0f, 1.0f, "", 0, 0.0f));
		// Wave is centred on zero, running from -50 to 50.
		waveParam = processor.rawOutputs[2].floatParam(new lorviDex.params.LinearRange("WAVE", -50.0f, 50.0f, 1.0f, "", 0, 0.0f));
		// Range stops short of both ends, at 2 and 98 percent.
		rangeParam = processor.rawOutputs[3].floatParam(new lorviDex.params.LinearRange("RANGE", 2.0f, 98.0f, 1.0f, " %", 0, 0.0f));
		depthParam = processor.rawOutputs[4].floatParam(new lorviDex.params.LinearRange("DEPTH", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
		// Env mod is signed, from -100 to 100 percent.
		envModParam = processor.rawOutputs[5].floatParam(new lorviDex.params.LinearRange("ENV MOD", -100.0f, 100.0f, 1.0f, " %", 0, 0.0f));
		// Attack and release span 10 to 1000 ms, while hold reaches 2000 ms.
		attackParam = processor.rawOutputs[6].floatParam(new lorviDex.params.LogParam("ATTACK", 10.0f, 1000.0f, 200.0f, " ms", 0));
		holdParam = processor.rawOutputs[7].floatParam(new lorviDex.params.LogParam("HOLD", 10.0f, 2000.0f, 200.0f, " ms", 0));
		releaseParam = processor.rawOutputs[8].floatParam(new lorviDex.params.LogParam("RELEASE", 10.0f, 1000.0f, 200.0f, " ms", 0));
		mixParam = processor.rawOutputs[9].floatParam(new lorviDex.params.LinearRange("MIX", 0.0f, 100.0f, 1.0f, " %", 0, 0.0f));
		// Stages run from 2 to 12.
		stagesParam = processor.rawOutputs[10].floatParam(new lorviDex.params.LinearRange("STAGES", 2.0f, 12.0f, 1.0f, "", 0, 0.0f));
		resoParam = processor.rawOutputs[11].floatParam(new lorviDex.params.LinearRange("RESO", 0.0f, 80.0f, 1.0f, "", 0, 0.0f));
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// Order matches rawOutputs indices 0 to 11.
		return new lorviDex.property.Property[]{speedParam, phaseParam, waveParam, rangeParam, depthParam, envModParam, attackParam, holdParam, releaseParam, mixParam, stagesParam, resoParam};
	}

	@Override
	public final String getName() {
		return "Phaser";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_phaser_sm";
	}
}
