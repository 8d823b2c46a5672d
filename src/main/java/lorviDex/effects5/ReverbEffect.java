/*
 * Binds fifteen reverb controls to raw outputs 0 to 14 and returns them in output order. Many
 * controls reuse parameter classes from HallReverbEffect, RoomReverbPreset and DelayReverbPreset.
 * Several fields hold a class other than their name suggests: roomType holds a PredelayParam,
 * earlyLevelParam a DampingParam, lateLevelParam a LoCutParam, densityParam a HiCutParam,
 * modDepthParam a SpreadParam and widthParam a DiffusionParam. Each control's range comes from the
 * class passed to floatParam, so go by that class when changing a control.
 */
package lorviDex.effects5;

import lorviDex.effects4.EffectModuleBase;
import lorviDex.effects4.EffectProcessor;

// Plate Reverb effect with size, decay, spin and echo controls
public final class ReverbEffect extends EffectModuleBase {
	private lorviDex.property.Property<Float> roomType;
	private lorviDex.property.Property<Float> sizeParam;
	private lorviDex.property.Property<Float> decayParam;
	private lorviDex.property.Property<Float> bassMultParam;
	private lorviDex.property.Property<Float> earlyLevelParam;
	private lorviDex.property.Property<Float> lateLevelParam;
	private lorviDex.property.Property<Float> densityParam;
	private lorviDex.property.Property<Float> attackParam;
	private lorviDex.property.Property<Float> modDepthParam;
	private lorviDex.property.Property<Float> widthParam;
	private lorviDex.property.Property<Float> spinParam;
	private lorviDex.property.Property<Float> echoLeftParam;
	private lorviDex.property.Property<Float> echoRightParam;
	private lorviDex.property.Property<Float> feedLeftParam;
	private lorviDex.property.Property<Float> feedRightParam;

	public ReverbEffect(EffectProcessor processor) {
		super(processor);
	}

	@Override
	public final void initParams() {
		roomType = processor.rawOutputs[0].floatParam(new HallReverbEffect.PredelayParam());
		// Size is a linear range from 4 to 76, with a unit of m that has no leading space, unlike
		// the other units.
		sizeParam = processor.rawOutputs[1].floatParam(new lorviDex.params.LinearRange("SIZE", 4.0f, 76.0f, 0.5f, "m", 1, 0.0f));
		// Decay is a LogParam from 0.3 to 25 s, and bass mult on the next line is a LogParam from
		// 0.25 to 4 with no unit.
		decayParam = processor.rawOutputs[2].floatParam(new lorviDex.params.LogParam("DECAY", 0.3f, 25.0f, 100.0f, " s", 2));
		bassMultParam = processor.rawOutputs[3].floatParam(new lorviDex.params.LogParam("BASS MULT", 0.25f, 4.0f, 100.0f, "", 2));
		earlyLevelParam = processor.rawOutputs[4].floatParam(new HallReverbEffect.DampingParam());
		lateLevelParam = processor.rawOutputs[5].floatParam(new HallReverbEffect.LoCutParam());
		densityParam = processor.rawOutputs[6].floatParam(new HallReverbEffect.HiCutParam());
		attackParam = processor.rawOutputs[7].floatParam(new DelayReverbPreset.PercentParam("ATTACK"));
		modDepthParam = processor.rawOutputs[8].floatParam(new HallReverbEffect.SpreadParam());
		widthParam = processor.rawOutputs[9].floatParam(new RoomReverbPreset.DiffusionParam());
		spinParam = processor.rawOutputs[10].floatParam(new lorviDex.params.LinearRange("SPIN", 0.0f, 100.0f, 1.0f, "", 0, 0.0f));
		// The echo pair and the feed pair each share one class, told apart only by their L and R
		// labels.
		echoLeftParam = processor.rawOutputs[11].floatParam(new RoomReverbPreset.EchoTimeParam("ECHO L"));
		echoRightParam = processor.rawOutputs[12].floatParam(new RoomReverbPreset.EchoTimeParam("ECHO R"));
		feedLeftParam = processor.rawOutputs[13].floatParam(new RoomReverbPreset.FeedParam("FEED L"));
		feedRightParam = processor.rawOutputs[14].floatParam(new RoomReverbPreset.FeedParam("FEED R"));
	}

	@Override
	public final lorviDex.property.Property<Float>[] getParameters() {
		// Index n of this array is the property bound to rawOutputs[n].
		return new lorviDex.property.Property[]{roomType, sizeParam, decayParam, bassMultParam, earlyLevelParam, lateLevelParam, densityParam, attackParam, modDepthParam, widthParam, spinParam, echoLeftParam, echoRightParam, feedLeftParam, feedRightParam};
	}

	@Override
	public final String getName() {
		return "Plate Reverb";
	}

	@Override
	public final String getCategory() {
		return "Reverb";
	}

	@Override
	public final String getIconName() {
		return "wing_fx_ambi_sm";
	}
}
